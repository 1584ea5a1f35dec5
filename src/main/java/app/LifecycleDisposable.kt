package app

import androidx.compose.runtime.DisposableEffectResult as DisposeHandle
import androidx.lifecycle.LifecycleEventObserver as LifecycleEventListener
import androidx.lifecycle.LifecycleObserver as LifecycleListener
import androidx.lifecycle.LifecycleOwner as LifecycleHost

class LifecycleDisposable(
        private val owner: LifecycleHost,
        private val observer: LifecycleEventListener
) : DisposeHandle {
    /**
     * Removes the observer that bindWebView added to owner's lifecycle.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer as LifecycleListener)
    }
}
