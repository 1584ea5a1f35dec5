/*
 * Configures and starts the Datadog SDK with RUM tracking, then registers a global RUM monitor and
 * adds attributes that apply to the whole app. The SDK is initialized with consent already
 * granted, and only after that is the monitor built and the attributes added.
 */
package app

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import java.util.Locale

class DatadogInitializer : AppInitializer {
    override fun initialize() {
        val defaultConfig = Configuration.Builder(true,
                true,
                true,
                true)
                .trackInteractions()
                .useSite(DatadogSite.US1)
                .setFirstPartyHosts(listOf("events.example", "events-stage.example", "events-dev.example", "tryevents.example"))
                .trackLongTasks(500)
                .useViewTrackingStrategy(
                        MixedViewTrackingStrategy(
                                true,
                                NamedActivityPredicate(),
                                FragmentNameFilter()
                        )
                )

        val config = defaultConfig.build()

        val apiUrl = ""
        // The checks run in order, so a URL containing both "stage" and "dev" maps to stage, and
        // one that matches none falls back to prod.
        val environment = when {
            apiUrl.contains("stage") -> "stage"
            apiUrl.contains("trial") -> "trial"
            apiUrl.contains("dev") -> "dev"
            else -> "prod"
        }

        val credentials = Credentials(
                clientToken = "YOUR_DATADOG_CLIENT_TOKEN",
                envName = environment,
                variant = "",
                rumApplicationId = "YOUR_DATADOG_APPLICATION_ID")

        Datadog.initialize(AppEnvironment.applicationContext(), credentials, config, TrackingConsent.GRANTED)

        val rumMonitor = RumMonitor.Builder().build()
        // registerIfAbsent keeps any monitor that is already registered, so calling initialize a
        // second time leaves the first monitor in place.
        GlobalRum.registerIfAbsent(rumMonitor)
        // These attributes are attached to every RUM event reported after this point.
        GlobalRum.addAttribute("branding", "examplebrand")
        GlobalRum.addAttribute("isJailbroken", AppEnvironment.isJailbroken())
        GlobalRum.addAttribute("locale", Locale.getDefault().toLanguageTag())
    }
}
