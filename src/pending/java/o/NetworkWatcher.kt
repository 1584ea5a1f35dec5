/*
 * Tracks whether any network with internet capability exists and tells the listener on every
 * change. Construction registers a callback for internet-capable networks, which stays active
 * until stop() unregisters it. isConnected instead scans all networks on demand.
 */
package o

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkWatcher(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityWatcher.Listener
) : ConnectivityWatcher {

    /** Reports networks that become available or are lost. */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            checkNetworks(network, true)
        }

        override fun onLost(network: Network) {
            checkNetworks(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )
    }

    /** Return 'true' if we have a network with internet access. */
    override val isConnected: Boolean
        get() = connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    override fun stop() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    /** Propagate network changes to listeners. */
    private fun checkNetworks(network: Network, hasNetwork: Boolean) {
        // The network that triggered the callback counts as connected only for onAvailable and
        // never for onLost, whatever its capabilities report. Every other network is checked for
        // internet capability, so losing the only network gives false.
        val isConnected = connectivityManager.allNetworks.any { n ->
            when {
                n == network -> hasNetwork
                else -> connectivityManager.getNetworkCapabilities(n)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }

        // The listener is called on every event, even when the result equals the previous one.
        listener.onChanged(isConnected)
    }
}
