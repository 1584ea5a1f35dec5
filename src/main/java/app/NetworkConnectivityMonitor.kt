package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Reports network connectivity changes received through a broadcast intent.
 *
 * @property context The context to use.
 * @property connectivityManager Connectivity manager used to check the network status.
 * @property callback Callback that gets notified on status updates.
 */
class NetworkConnectivityMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    callback: ConnectivityMonitor.Listener
) :
    ConnectivityMonitor {

    /**
     * Keeps the monitor to read its connectivity manager on each broadcast.
     */
    class ConnectivityReceiver(
        private val callback: ConnectivityMonitor.Listener,
        private val state: NetworkConnectivityMonitor
    ) : BroadcastReceiver() {

        @Suppress("DEPRECATION")
        override fun onReceive(context: Context, intent: Intent?) {
            // Other actions are ignored. A missing active network is reported as disconnected.
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val activeNetworkInfo = state.connectivityManager.activeNetworkInfo
                callback.onConnectivityChanged(activeNetworkInfo?.isConnectedOrConnecting ?: false)
            }
        }
    }

    private val receiver = ConnectivityReceiver(callback, this)

    init {
        @Suppress("DEPRECATION")
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on construction; stop must be called to unregister, and only once.
        context.registerReceiver(receiver, intentFilter)
    }

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as connected.
        return activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    override fun stop() {
        context.unregisterReceiver(receiver)
    }
}
