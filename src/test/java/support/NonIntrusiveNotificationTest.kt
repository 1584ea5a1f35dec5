package support

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A non-intrusive notification: its message, style, action and duration are read and bundled,
// then the broadcast's action is decoded from the emptied hidden table, where it stops by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NonIntrusiveNotificationTest {
    @Test
    fun aNotificationIsBundledThenStopsAtItsHiddenIntentAction() {
        val params = mapOf(
            "message" to mapOf("title" to "Hello", "body" to "Doors open"),
            "iconColor" to "#ff0000",
            "action" to mapOf("path" to "presentnav"),
            "duration" to 5
        )
        val failure = runCatching { NonIntrusiveNotification.show(params) }.exceptionOrNull()
        assertTrue(failure is IndexOutOfBoundsException)
        assertTrue(failure!!.stackTrace.any { it.methodName == "decode" })
    }
}
