/*
 * Sets the app up by launching PrireRoActivity once, clears the JobScheduler, and installs an
 * event carrying the given local_notifications list. It then runs the scheduling task directly and
 * counts the pending jobs. Timestamps are in epoch seconds relative to the test's start: 600
 * seconds in the past is skipped, and 600 seconds ahead reaches text rendering and throws.
 */
package o

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import common.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * An event's local notifications: activating the event (PrireRoRepository.prepareEvent) runs the
 * task that schedules a job for each future one (ErrorSchemaScheduler); PrireRoJobServiceTest runs
 * such a job.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorSchemaSchedulerTest {
    /**
     * Every field of the event is fixed except the local_notifications list.
     */
    private fun event(notifications: List<Map<String, Any>>) = PrireRoEvent(
        "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
        emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), mapOf("local_notifications" to notifications),
        emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")

    private fun jobScheduler(notifications: List<Map<String, Any>>): JobScheduler {
        // The activity is built and closed straight away; only the side effects of its setup are
        // kept.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().close()
        val scheduler = App.instance().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cleared so that the job count reflects only this test's work.
        scheduler.cancelAll()
        AppGraph.eventSession().activeEvent = event(notifications)
        return scheduler
    }

    /**
     * Seconds since the epoch, taken when the test instance is created.
     */
    private val now = System.currentTimeMillis() / 1000

    @After
    fun clearActiveEvent() {
        AppGraph.eventSession().activeEvent = null
    }

    @Test
    fun expiredNotificationsAreSkipped() {
        val scheduler = jobScheduler(listOf(mapOf("timestamp" to now - 600, "title" to "Welcome")))
        runBlocking { runErrorSchemaTask(ErrorSchemaScheduler.instance) }
        // With a timestamp of now minus 600, the notification is already past, so no job is
        // scheduled.
        assertEquals(0, scheduler.allPendingJobs.size)
    }

    /** A future notification's texts are rendered with RenderValues, which loads a hidden class once an event is active. */
    @Test
    fun aFutureNotificationStopsAtRenderValuesHiddenClassLoad() {
        val scheduler = jobScheduler(listOf(mapOf("timestamp" to now + 600, "title" to "Keynote")))
        val error = assertThrows(IllegalStateException::class.java) {
            // The task's exception propagates out of runBlocking to assertThrows.
            runBlocking { runErrorSchemaTask(ErrorSchemaScheduler.instance) }
        }
        assertTrue(error.message!!.startsWith("hidden class table"))
        // The exception comes before any job is scheduled.
        assertEquals(0, scheduler.allPendingJobs.size)
    }
}
