/*
 * Launching the launcher activity after app initialisation must leave one view start and one view
 * stop in the recording RUM monitor, and each of them must carry the brand attribute.
 */
package app

import android.app.Application
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RecordingRumMonitor
import com.datadog.android.rum.RumEvent
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import o.`DefaultAndroidInfoProvider$Companion`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// RUM as the app sets it up: AppInitializer runs DatadogInitializer. The Datadog stand-in records.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RumViewTrackingTest {

    @Test
    fun launcherActivityIsRecordedAsAView() {
        // This runs before ensureInitialized, so that the test application is already set when
        // initialisation runs.
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        AppInitializer.ensureInitialized()

        // setup() drives the activity through create, start and resume. use closes the controller
        // when the block ends, so the view has been stopped before the events are read.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { }

        // The cast fails if GlobalRum holds any other monitor type. Events are matched on the
        // activity's fully qualified class name.
        val views = (GlobalRum.get() as RecordingRumMonitor).events
            .filter { it.name == PrireRoActivity::class.java.name }
        // The test expects exactly these two kinds, in this order. A repeated view, or a stop
        // without a start, fails the test.
        assertEquals(listOf(RumEvent.Kind.VIEW_START, RumEvent.Kind.VIEW_STOP), views.map { it.kind })
        assertTrue(views.all { it.attributes["branding"] == "examplebrand" })
    }
}
