package o

import android.content.Context
import android.net.ConnectivityManager
import app.AppEnvironment
import app.AppTracker

/**
 * The device's network as the app last saw it: connected or not (the device's state until the
 * connectivity check sets it, [ConnectivityCheckTask]) and the active network's name.
 */
object NetworkStatus {
    @Volatile
    private var connected: Boolean? = null

    @JvmStatic
    fun isConnected(): Boolean = connected ?: ConnectivityChangedReceiver.isNetworkAvailable()

    @JvmStatic
    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    /** The active network's name (its extra info, such as the access point, else its type); empty without one. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetworkName(): String {
        val info = ((AppTracker.application ?: AppEnvironment.applicationContext()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info?.extraInfo?.takeIf { it.isNotEmpty() } ?: info?.typeName ?: ""
    }
}
