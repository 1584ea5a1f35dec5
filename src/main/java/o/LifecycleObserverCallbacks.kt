package o

import androidx.lifecycle.DefaultLifecycleObserver

/** androidx's DefaultLifecycleObserver under the name its callers give it. */
typealias LifecycleObserverCallbacks = DefaultLifecycleObserver
