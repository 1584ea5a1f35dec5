/*
 * Listens for connectivity broadcasts and hands each one to a background ConnectivityCheckTask.
 * That task compares the receiver's connected flag with the current network state and calls the
 * optional Listener. The companion holds the last network name and the availability check.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.AppEnvironment
import app.AppTracker
import shared.AppGraph

class ConnectivityChangedReceiver(internal var listener: Listener?) : BroadcastReceiver() {
    /**
     * Seeded from NetworkStatus, so the first check reports a change only if the live state
     * differs from this snapshot.
     */
    var connected: Boolean = NetworkStatus.isConnected()

    override fun onReceive(context: Context, intent: Intent) {
        // Ignores other actions and broadcasts while no event is active; the check runs in
        // a ConnectivityCheckTask.
        if (intent.action != null && intent.action.equals(ConnectivityManager.CONNECTIVITY_ACTION, ignoreCase = true) &&
            AppGraph.eventSession().activeEvent != null) {
            ConnectivityCheckTask(this).execute()
        }
    }

    open class Listener {
        open fun onDisconnected() {}

        open fun onConnected() {}

        open fun onConnectionChanged() {}

        open fun onNetworkName(networkName: String) {}
    }

    companion object {

        private val context = AppTracker.application ?: AppEnvironment.applicationContext()
        /**
         * Shared by all receivers and updated only when a check finds a connected network.
         */
        var connectionName = ""

        internal fun isNetworkAvailable(): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetworkInfo
            // A network that is still connecting counts as available.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }
    }
}
