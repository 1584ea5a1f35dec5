package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import internal.ServiceLocator
import shared.NetworkInfo

/**
 * Receives the connectivity broadcast while the app is in use (ComponentManager registers it) and
 * tells its [Listener] the device's state: connected with its IPv4 address, connected without one,
 * or not connected. The session's connectivity follows it.
 */
class NetworkChangeReceiver(private val listener: Listener) : BroadcastReceiver() {
    interface Listener {
        fun onIpAddress(address: String)

        fun onConnected()

        fun onNoIpv4Address()

        fun onNoConnection()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val connected = NetworkInfo.isOnline()
        val session = ServiceLocator.appSession().connectivity
        if (session.value != connected) session.value = connected
        if (!connected) {
            listener.onNoConnection()
            return
        }
        val address = NetworkInfo.ipAddress()
        if (address.isEmpty()) listener.onNoIpv4Address() else listener.onIpAddress(address)
        listener.onConnected()
    }
}
