package common

import android.content.Context
import android.net.ConnectivityManager
import shared.AppContext

/** Whether the device is online now (a network that is still connecting counts). */
object NetworkMonitor {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}
