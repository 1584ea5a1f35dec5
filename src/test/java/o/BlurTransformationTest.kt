/*
 * Checks, under Robolectric with a plain Application, that BlurTransformation turns a 40×20 black
 * bitmap into a separate 20×10 bitmap. The source is wrapped in a BitmapResource tied to Glide's
 * bitmap pool before the transformation runs.
 */
package o

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The blur transformation draws the image, halved, into a new bitmap from the pool (the veil and blur need real drawing). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlurTransformationTest {
    @Test
    fun blurringHalvesTheImageUnderAWhiteTint() {
        val context = RuntimeEnvironment.getApplication()
        val pool = Glide.get(context).bitmapPool
        val source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        // The requested width and height equal the source's size, so the asserted 20×10 is half of
        // both.
        val result = BlurTransformation(context).transform(context, BitmapResource.obtain(source, pool)!!, 40, 20).get()
        assertEquals(20, result.width)
        assertEquals(10, result.height)
        // This is an identity comparison: the result must be a new bitmap object, not the source
        // returned as it is.
        assertTrue(result !== source)
    }
}
