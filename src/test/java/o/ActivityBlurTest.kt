/*
 * Checks that GlideException.applyBlur passes a blurred snapshot and a tint to its callback. The
 * callback may arrive after applyBlur returns, so the test drives the main looper until it fires.
 * It then checks that the bitmap is half the decor view's width and that the tint has alpha 242.
 */
package o

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Blurring an activity hands a half-size snapshot of its screen and a tint built from its average colour to the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityBlurTest {
    @Test
    fun theBlurredSnapshotAndItsTintReachTheCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: Bitmap? = null
        var tint = 0
        // The lambda only stores what it is given, so the loop below can tell when the blur is
        // done.
        GlideException.applyBlur(activity) { bitmap, color -> result = bitmap; tint = color }
        // Polls up to 50 times, idling the main looper and sleeping 20 ms each pass, which gives
        // the callback about a second; it stops as soon as a bitmap is set.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        assertNotNull(result)
        assertEquals(root.width / 2, result!!.width)
        assertEquals(242, Color.alpha(tint))
    }
}
