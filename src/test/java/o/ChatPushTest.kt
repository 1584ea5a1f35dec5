/*
 * Drives a display_message push down two paths under Robolectric. The first goes through the
 * messaging service's handleIntent, where the work fails on another thread and a temporary default
 * uncaught-exception handler catches the error. The second calls PushMessageHandler directly, and
 * the notification it posts is read back from the shadow NotificationManager. Both tests set the
 * application on `DefaultAndroidInfoProvider$Companion` before anything else.
 */
package o

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.NotificationHandler
import com.prirero.android.services.gcm.PrireRoMessagingService
import com.prirero.android.services.gcm.content.DisplayMessageContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A chat push, delivered to the app's messaging service (PrireRoMessagingService) and read from its JSON: finding its installed event stops at the database read (PrireRoEventLoader's
 * hidden column name, by design), before anything is shown. Behind it: a push that nothing in the app handles
 * shows its message as a notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatPushTest {
    /**
     * Parses the push JSON with NotificationHandler.fromJson and casts the result. A payload of
     * any other content type would fail the cast with ClassCastException.
     */
    private fun push() = NotificationHandler.fromJson(
        """{"type":"display_message","eid":"e4","pid":"p4","data":{"notification_id":"conv-1",
           "message":{"title":"Ben","body":"Setup starts at 8"},
           "notification_js":{"path":"chats/open","params":{"conversation_id":"conv-1"}},
           "handle_message_js":{"path":"chats/handle-new-message-from-push"}}}"""
    ) as DisplayMessageContent

    /**
     * This is a getter, so each read fetches the shadow of the application's NotificationManager
     * afresh.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aChatPushStopsAtTheInstalledEventsRead() {
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val failed = CountDownLatch(1)
        var failure: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // The failure surfaces off the test thread, so it is captured through the default handler.
        // The latch lets the test block until it arrives.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e; failed.countDown() }
        try {
            Robolectric.buildService(PrireRoMessagingService::class.java).create().get().handleIntent(
                Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("type", "display_message").putExtra("eid", "e4").putExtra("pid", "p4")
                    .putExtra("data", """{"notification_id":"conv-1","message":{"title":"Ben","body":"Setup starts at 8"},
                        "handle_message_js":{"path":"chats/handle-new-message-from-push"}}"""))
            // The test fails if no uncaught exception arrives within five seconds.
            assertTrue(failed.await(5, TimeUnit.SECONDS))
        } finally {
            // Restored in finally so that later tests keep the original handler even when the wait
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        // The throwable's toString is the assertion message, so any other failure shows what was
        // actually thrown.
        assertTrue(failure.toString(), failure!!.message!!.contains("column '' does not exist"))
        // The failure must come before any notification is posted.
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun anUnhandledChatPushShowsItsMessage() {
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // Shows the parsed push directly, skipping the service and its database read.
        PushMessageHandler(push()).showNotification()
        val shown = shadowOf(notifications.allNotifications.single())
        assertEquals("Ben", shown.contentTitle)
        assertEquals("Setup starts at 8", shown.contentText)
    }
}
