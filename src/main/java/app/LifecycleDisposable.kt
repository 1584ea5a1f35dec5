/*
 * Removes a lifecycle observer from its owner when Compose disposes the effect, undoing the
 * addObserver made in bindWebView.
 */
package app

import androidx.compose.runtime.DisposableEffectResult as DisposeHandle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
        private val owner: LifecycleOwner,
        private val observer: LifecycleEventObserver
) : DisposeHandle {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer as LifecycleObserver)
    }
}
