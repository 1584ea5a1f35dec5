package app

class LifecycleDisposable(
        private val owner: LifecycleHost,
        private val observer: LifecycleEventListener
) : DisposeHandle {
    /**
     * Removes the observer that bindWebView added to owner's lifecycle.
     */
    override fun dispose() {
        owner.lifecycle.RemoteActionCompatParcelizer(observer as LifecycleListener)
    }
}
