/*
 * Checks that a mail message row whose image URL marks no photo gets an Avatar background instead
 * of a loaded image. The doc's row render type supplies the inflater, and loadImage receives a row
 * titled Ada Lovelace. Drawing the avatar on a 40 by 40 canvas must give a circle in
 * AvatarFactory.colorOf of the title's hash and the text AL.
 */
package o

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A message row whose sender has no photo shows the sender's avatar: initials on the colour the name picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarTest {
    @Test
    fun aMessageRowWithoutAPhotoShowsTheSendersAvatar() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"id": "mail", "type": "list_nav", "render": {"row_nav_render_type": "mailmessagerow_nav"}}""", NavDoc::class.java
        ) as RenderableNavDoc
        val image = ImageView(RuntimeEnvironment.getApplication())
        val row = MessageRowInfo().apply { title = "Ada Lovelace" }
        // The URL's icon.nophoto segment is the no-photo case this test relies on.
        doc.rowRenderType.getInflater(doc).loadImage("https://example.org/icon.nophoto/file.png", image, row, null)

        val avatar = image.background as Avatar
        val canvas = Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        avatar.setBounds(0, 0, 40, 40)
        avatar.draw(canvas)
        // The circle colour is keyed by the title's String.hashCode, not by the URL.
        assertEquals(AvatarFactory.colorOf("Ada Lovelace".hashCode()), shadowOf(canvas).getDrawnCircle(0).paint.color)
        // AL comes from the first letters of Ada and Lovelace.
        assertEquals("AL", shadowOf(canvas).getDrawnTextEvent(0).text)
    }
}
