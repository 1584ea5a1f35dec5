package app

import android.app.Application
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.gcm.content.EventRemovalContent
import core.PrireRoApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

/**
 * A push that asks to remove an installed event, read from its JSON and handled. The handler looks
 * the event up among the installed ones: that read goes through the generated reader, which stops
 * at its emptied column name by design (PrireRoDBTest), so the failure is logged and the event stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRemovalNotifierTest {
    // before ApiClient is first loaded: its endpoint URLs are built once
    private val server = stubserver.StubServer.shared()

    @Test
    fun aRemovalPushStopsAtTheInstalledEventsRead() {
        StubServer.shared() // before PrireRoApp builds ApiClient, whose endpoint URLs are fixed once
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val dao = PrireRoApp.prireRoRepository().database.openHelper()
        val event = PrireRoEvent(
            "ev-gone", "p1", "ev-gone-p1", "GONE", "key", "", false, false, false, listOf("en"),
            "mix", "uuid", "pk", emptyMap(), "", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1")
        runBlocking { dao.insertEvent(event) }
        try {
            val content = NotificationHandler.fromJson("""{"type":"event_removal","eid":"ev-gone","pid":"p1",
                "data":{"post_removal_message":{"title":"Removed","body":"The event has ended"}}}""")
            assertEquals("Removed", (content as EventRemovalContent).data.postRemovalMessage.title)

            EventRemovalNotifier(content).handle()
            runBlocking { Defaults.scope.coroutineContext[Job]!!.children.forEach { it.join() } }

            assertTrue(ShadowLog.getLogsForTag("ErrorLogger").any { it.msg.orEmpty().contains("IllegalArgumentException") })
            assertEquals(1, runBlocking { dao.countEvents() })
        } finally {
            runBlocking { dao.deleteEvent(event.appEIDPID) }
        }
    }
}
