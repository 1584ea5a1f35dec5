package o

import androidx.lifecycle.MutableLiveData

/** A value that observers follow (androidx's MutableLiveData). */
typealias StateFlagHolder<T> = MutableLiveData<T>
