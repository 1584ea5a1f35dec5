package app

import android.app.Application
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Saving a bitmap into the shared folder runs the integrity check through ClassTable first (hidden, by design). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitmapFileSaverTest {
    @Test
    fun savingStopsAtTheIntegrityCheckBeforeWritingTheFile() {
        val context = RuntimeEnvironment.getApplication()
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The check's lookup fails, and its catch throws a bare RuntimeException in its place.
        val error = assertThrows(RuntimeException::class.java) {
            BitmapFileSaver("photo.png", context, Bitmap.CompressFormat.PNG, bitmap, 90).call()
        }
        assertEquals(RuntimeException::class.java, error.javaClass)
        assertFalse(NamedFiles.resolve(context, "photo.png").exists())
    }
}
