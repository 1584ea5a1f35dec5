/*
 * Tests AppScriptNotificationHandler for a live_app_scripts push whose event e9/p9 is not the
 * active one. The first test stores the event in the database and hands the push to the handler.
 * It then waits for ErrorLogger to log a missing empty-named column, removes the event, and checks
 * that no script was kept under e9p9. The second test saves the script directly, shows its
 * notification and registers a PendingAppScriptListener with ActiveEventTracker. Preparing the
 * event must then clear the kept script and the notification.
 */
package o

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.NotificationHandler
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import core.PrireRoApp
import core.PreferencesProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import org.robolectric.shadows.ShadowLog
import com.prirero.android.helpers.NotificationHelper

/**
 * An app-scripts push for an event that is not the active one: finding the installed event stops at the database read
 * (EventListLoader2's hidden column name, by design). Behind it: a kept script runs once its event is made active
 * (posting it then stops at its hidden URL builder, by design) and its notification is taken away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppScriptPushTest {
    /**
     * One event for both tests; its key e9p9 names the database row deleted afterwards and the
     * preference entry where a kept script is stored.
     */
    private val event = PrireRoEvent(
        "e9", "p9", "e9p9", "ACT9", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
        emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")

    /**
     * The cast expects fromJson to map the live_app_scripts type to LiveAppScriptContent; a fresh
     * object is parsed on each call.
     */
    private fun push() = NotificationHandler.fromJson(
        """{"type":"live_app_scripts","eid":"e9","pid":"p9","data":{"app_script":{"path":"scripts/welcome"},
           "non_active_event_message":{"title":"New in Expo","body":"Open the event to see it"}}}"""
    ) as LiveAppScriptContent

    @Test
    fun aPushForAnInactiveEventStopsAtTheInstalledEventsRead() {
        // The application is set on this companion before the handler or the database is used.
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val dao = PrireRoApp.prireRoRepository().database.openHelper()
        runBlocking { dao.insertEvent(event) }
        AppScriptNotificationHandler(push()).handle()
        var logged: List<ShadowLog.LogItem> = emptyList()
        try {
            // Up to 100 passes of looper idle plus a 20 ms sleep, about two seconds, stopping once
            // the column error is logged.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                logged = ShadowLog.getLogsForTag("ErrorLogger").filter { it.msg.contains("column '' does not exist") }
                if (logged.isNotEmpty()) break
                Thread.sleep(20)
            }
        } finally {
            // The event row is deleted even if waiting fails, so the next test starts without it.
            runBlocking { dao.deleteEvent("e9p9") }
        }
        assertEquals(1, logged.size)
        // The read failed before any script was kept for e9p9.
        assertNull(PreferencesProvider.getPreferences("legal_encrypted_shared_prefs").getString("e9p9", null))
    }

    @Test
    fun aKeptScriptRunsWhenItsEventIsMadeActive() {
        val context = RuntimeEnvironment.getApplication()
        `DefaultAndroidInfoProvider$Companion`.application = context
        val stored = PreferencesProvider.getPreferences("legal_encrypted_shared_prefs")
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val content = push()
        val helper = NotificationHelper.getInstance()
        AppScriptNotificationHandler.saveScript(event, content.data.appScriptInfo)
        helper.show(NotificationHelper.tagFor("e9", "p9"), content.data.nonActiveEventMessage, content.data.appScriptInfo, content)
        // Registered under e9/p9 so the listener runs when that event becomes active.
        ActiveEventTracker.register("e9", "p9", PendingAppScriptListener(helper, content))
        assertEquals("New in Expo", shadowOf(notifications.allNotifications.single()).contentTitle)

        try {
            // prepareEvent makes e9 the active event; once the looper idles, the listener has
            // removed the kept script and cancelled the notification.
            PrireRoApp.prireRoRepository().prepareEvent(event)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(stored.getString("e9p9", null))
            assertEquals(0, notifications.allNotifications.size)
        } finally {
            // Reset so later tests see no active event.
            AppGraph.eventSession().activeEvent = null
        }
    }
}
