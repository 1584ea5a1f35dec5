package app

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import o.ConnectivityChangedReceiver

/**
 * Watches the device's connectivity for the whole app once [start]ed, through a
 * NetworkConnectivityMonitor on the application (AppTracker's); [isConnected] is the last state seen.
 * It also registers the connectivity check's receiver (ConnectivityChangedReceiver).
 */
class ConnectivityWatcher private constructor() : ConnectivityMonitor.Listener {
    private var monitor: ConnectivityMonitor? = null

    @Volatile
    var isConnected = false
        private set

    /** Starts watching; a second call leaves the running monitor as it is. */
    @Synchronized
    fun start() {
        if (monitor != null) return
        val context: Context = AppTracker.application ?: AppEnvironment.applicationContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val started = NetworkConnectivityMonitor(context, connectivityManager, this)
        isConnected = started.isConnected()
        monitor = started
        // The connectivity check keeps o.NetworkStatus current while an event is active.
        @Suppress("DEPRECATION")
        context.registerReceiver(ConnectivityChangedReceiver(null), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onConnectivityChanged(connected: Boolean) {
        isConnected = connected
    }

    companion object {
        private val instance = ConnectivityWatcher()

        @JvmStatic
        fun getInstance(): ConnectivityWatcher = instance
    }
}
