/*
 * Picks a NetworkObserver for the caller and always returns one, never null. EmptyNetworkObserver
 * is returned when network state reading is off, the ConnectivityManager is unavailable, the
 * permission is missing, or construction throws. Otherwise the SDK level picks between the API 21
 * observer and the legacy observer.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

interface NetworkObserver {
    val isConnected: Boolean

    fun unregister()

    interface ConnectionListener {
        fun onConnectionChanged(isConnected: Boolean)
    }

    companion object {
        fun create(context: Context, readNetworkState: Boolean, connectionListener: ConnectionListener, logger: Logging.Logger?): NetworkObserver {
            // Returning early here means no system service is looked up when network state reading
            // is off.
            if (!readNetworkState) {
                return EmptyNetworkObserver
            } else {
                val connectivityManager = ColorResolver.getSystemService(context, ConnectivityManager::class.java)
                // A result of 0 equals PackageManager.PERMISSION_GRANTED.
                if (connectivityManager != null && ColorResolver.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                    return try {
                        // For example, SDK 21 or higher takes the NetworkObserverApi21 branch; SDK
                        // 19 takes the legacy branch.
                        if (Build.VERSION.SDK_INT >= 21) {
                            NetworkObserverApi21(connectivityManager, connectionListener)
                        } else {
                            LegacyNetworkObserver(context, connectivityManager, connectionListener)
                        }
                    } catch (ce: Exception) {
                        if (logger != null) {
                            val message = "Failed to register network observer."
                            RuntimeException(message, ce)
                        }
                        EmptyNetworkObserver
                    }
                } else {
                    return EmptyNetworkObserver
                }
            }
        }
    }
}
