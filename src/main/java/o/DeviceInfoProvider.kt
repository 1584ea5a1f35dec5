package o

import app.AppEnvironment
import common.NavDocRegistry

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

        /** Whether the device is rooted ([AppEnvironment.isJailbroken]). */
        @JvmStatic
        val rooted: Boolean
            get() = AppEnvironment.isJailbroken()
    }
}
