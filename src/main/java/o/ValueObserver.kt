package o

import androidx.lifecycle.Observer

/** androidx's LiveData Observer under the name RevokeResultHandler gives it. */
typealias ValueObserver<T> = Observer<T>
