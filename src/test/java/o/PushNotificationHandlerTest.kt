/*
 * Parses push payloads with NotificationHandler.fromJson and handles an in-app one. The handler
 * sends a local broadcast whose action is the payload's inner name and whose data extra carries
 * the inner data map. A payload that is not valid JSON, or whose type is sync, parses to
 * UndefinedNotificationContent.
 */
package o

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.NotificationHandler
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message read from its JSON and handled: an in-app notification goes out as its broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationHandlerTest {
    @Test
    fun inAppPushIsPostedAsItsBroadcast() {
        val context = RuntimeEnvironment.getApplication()
        // Set before handling, so code that reads the application through this companion finds the
        // test application.
        `DefaultAndroidInfoProvider$Companion`.application = context
        val received = mutableListOf<Intent>()
        // The receiver listens only for session_changed, the name inside the payload, so a
        // broadcast under any other action is not recorded.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { received += intent }
        }, IntentFilter("session_changed"))

        val content = NotificationHandler.fromJson(
            """{"type":"in_app_notification","eid":"e1","pid":"p1","data":{"name":"session_changed","data":{"id":"s7"}}}"""
        )
        InAppNotificationHandler(content as InAppNotificationContent).handle()
        // Local broadcasts are delivered through the main looper, so it is idled before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("e1", content.eventId)
        assertEquals(1, received.size)
        // The data extra is a serializable HashMap equal to the inner data object, with id s7.
        assertEquals(hashMapOf("id" to "s7"), received[0].getSerializableExtra("data"))
    }

    @Test
    fun unreadableOrUnknownPushIsUndefined() {
        assertTrue(NotificationHandler.fromJson("{not json") is UndefinedNotificationContent)
        assertTrue(NotificationHandler.fromJson("""{"type":"sync","eid":"e1"}""") is UndefinedNotificationContent)
    }
}
