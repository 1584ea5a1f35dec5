package app

import android.content.Context
import android.net.ConnectivityManager

/**
 * Watches the device's connectivity for the whole app once [start]ed, through a
 * NetworkConnectivityMonitor on the application (AppTracker's); [isConnected] is the last state seen.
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
