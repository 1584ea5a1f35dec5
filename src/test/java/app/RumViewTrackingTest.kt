package app

import android.app.Application
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RecordingRumMonitor
import com.datadog.android.rum.RumEvent
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// RUM as DatadogInitializer sets it up, with the activity predicate the build has
// (NamedActivityPredicate; DatadogInitializer itself waits with the knot, since its fragment
// predicate FragmentNameFilter names PrireRoNavHostFragment). The Datadog stand-in records.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RumViewTrackingTest {

    @Test
    fun launcherActivityIsRecordedAsAView() {
        val config = Configuration.Builder(true, true, true, true)
            .useViewTrackingStrategy(MixedViewTrackingStrategy(true, NamedActivityPredicate(), AcceptAllSupportFragments()))
            .build()
        val context = RuntimeEnvironment.getApplication()
        Datadog.initialize(context, Credentials("token", "prod", "", "app"), config, TrackingConsent.GRANTED)
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
        GlobalRum.addAttribute("branding", "examplebrand")

        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { }

        val views = (GlobalRum.get() as RecordingRumMonitor).events
            .filter { it.name == PrireRoActivity::class.java.name }
        assertEquals(listOf(RumEvent.Kind.VIEW_START, RumEvent.Kind.VIEW_STOP), views.map { it.kind })
        assertTrue(views.all { it.attributes["branding"] == "examplebrand" })
    }
}
