package o

import androidx.lifecycle.MediatorLiveData

/** androidx's MediatorLiveData under the name RevokeTokenClient gives it. */
typealias MappedLiveData<T> = MediatorLiveData<T>
