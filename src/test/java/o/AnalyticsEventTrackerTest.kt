package o

import android.app.Application
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.AnalyticsRoutes
import stubserver.StubServer

/**
 * The app's own analytics event, tracked through AnalyticsManager, is posted by AnalyticsEventTracker
 * to the active event's node under the installation's token (the stand-in server keeps it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsEventTrackerTest {
    @Test
    fun anAppEventIsPostedToTheActiveEventsNodeUnderTheInstallationToken() {
        // The launcher activity gives the app its context (the installation token is kept in its preferences).
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().close()
        val server = StubServer.shared()
        val manager = AnalyticsManager.getInstance()
        AnalyticsRoutes.RECEIVED.clear()
        // No active event: nothing is taken.
        assertFalse(AnalyticsEventTracker().shouldTrack(PrireRoAnalyticsEvent("view", "doc0", "nav", jitter = 0)))
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), server.baseUrl() + "nodes/eu-1/", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        try {
            assertTrue(manager.trackEvent(PrireRoAnalyticsEvent("view", "doc1", "nav", jitter = 0)))

            val deadline = System.currentTimeMillis() + 5000
            while (AnalyticsRoutes.RECEIVED.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val sent = AnalyticsRoutes.RECEIVED.single()
            assertEquals("view", sent.path("name").asText())
            assertEquals("doc1", sent.path("document_id").asText())
            assertEquals("eu-1", sent.path("node").asText())
            assertEquals(CrashReader.install().token, sent.path("token").asText())
            assertEquals("android", sent.path("platform").asText())
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
    }
}
