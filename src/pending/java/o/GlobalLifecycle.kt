/*
 * Supplies a lifecycle that is fixed in the resumed state, so observers reach resumed as soon as
 * they are added.
 */
package o

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle that is always in [Lifecycle.State.RESUMED].
 */
internal object GlobalLifecycle : Lifecycle() {

    /**
     * Owner whose lifecycle is this object; it is handed to every callback.
     */
    private val lifecycleOwner = LifecycleOwner { GlobalLifecycle }

    override fun read(): State = State.RESUMED

    /**
     * Calls onCreate, onStart and onResume at once, in that order. Anything that isn't a
     * DefaultLifecycleObserver fails with IllegalArgumentException.
     */
    override fun write(observer: LifecycleCallbacks) {
        require(observer is DefaultLifecycleObserver) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }
        val defaultLifecycleObserver = observer as DefaultLifecycleObserver
        val owner = lifecycleOwner
        defaultLifecycleObserver.onCreate(owner)
        defaultLifecycleObserver.onStart(owner)
        defaultLifecycleObserver.onResume(owner)
    }

    /**
     * Does nothing, because write keeps no reference to the observer.
     */
    override fun RemoteActionCompatParcelizer(observer: LifecycleCallbacks) {}

    override fun toString(): String = "coil.request.GlobalLifecycle"
}
