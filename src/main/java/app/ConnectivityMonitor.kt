package app

/**
 * Watches the device's network connectivity (see NetworkConnectivityMonitor) until stopped.
 */
interface ConnectivityMonitor {
    fun isConnected(): Boolean

    fun stop()

    /** Told the new state whenever connectivity changes. */
    interface Listener {
        fun onConnectivityChanged(connected: Boolean)
    }
}
