package o

import common.NavDocRegistry
import java.io.File

/**
 * What a sync tells the event's node about this device (its user agent, whether it is rooted),
 * and where it hands the event's navigation documents on to ([NavDocRegistry]).
 */
class DeviceInfoProvider {
    /** The app's user agent, as `MainApplication.userAgent()` gives it. */
    val userAgent: String = "ExampleApp.Android/2.14.1+1"

    fun updateNavs(navs: Map<String, Map<String, Any>>) {
        NavDocRegistry.instance.updateNavs(navs)
    }

    companion object {
        @JvmStatic
        val instance = DeviceInfoProvider()

        private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

        /** Whether the device is rooted: an `su` binary (or the superuser app) is installed. */
        @JvmStatic
        val rooted: Boolean
            get() = SU_PATHS.any { File(it).exists() }
    }
}
