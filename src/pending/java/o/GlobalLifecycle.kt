package o

import androidx.lifecycle.Lifecycle

/**
 * A lifecycle that is always in [Lifecycle.State.RESUMED].
 */
internal object GlobalLifecycle : Lifecycle() {

    private val lifecycleOwner = FragmentLifecycleOwner { GlobalLifecycle }

    override fun read(): State = State.RESUMED

    /**
     * The state is always RESUMED, so each observer immediately gets onCreate, onStart and
     * onResume, in that order.
     */
    override fun write(observer: LifecycleCallbacks) {
        require(observer is LifecycleObserverCallbacks) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }
        val defaultLifecycleObserver = observer as LifecycleObserverCallbacks
        val owner = lifecycleOwner
        defaultLifecycleObserver.onCreate(owner)
        defaultLifecycleObserver.onStart(owner)
        defaultLifecycleObserver.onResume(owner)
    }

    /**
     * write keeps no reference to the observer, so there is nothing to undo here.
     */
    override fun RemoteActionCompatParcelizer(observer: LifecycleCallbacks) {}

    override fun toString(): String = "coil.request.GlobalLifecycle"
}
