package shared

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's network state as the template values give it ("online", "ip_address"). */
object NetworkInfo {
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** The kind of the active network ("wifi", "cellular", "ethernet", "other"), "none" when offline. */
    @JvmStatic
    fun connectionType(): String {
        val manager = AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo?.takeIf { it.isConnected } ?: return "none"
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> "cellular"
            ConnectivityManager.TYPE_ETHERNET -> "ethernet"
            else -> "other"
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback; empty when there is none. */
    @JvmStatic
    fun ipAddress(): String = try {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The hardware address of the Wi-Fi interface ("wlan0"), as aa:bb:..; null when there is none. */
    @JvmStatic
    fun macAddress(): String? = try {
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
