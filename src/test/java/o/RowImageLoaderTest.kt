/*
 * Gets the inflater for a nav doc whose row render type is imgtxtrow_nav and calls loadImage on
 * image views that start hidden. With an empty URL and a fallback, the view is shown and Glide
 * keeps a request in the view's target tag. With the no_placeholder tag set, the view is shown but
 * holds no Glide request.
 */
package o

import android.app.Application
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.Request
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An image row's inflater (its row type's) loads the row's image, or its fallback, into the row's image view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RowImageLoaderTest {
    /**
     * Parsed for each test instance. The cast to RenderableNavDoc gives access to rowRenderType.
     */
    private val doc = ObjectMapperFactory.getObjectMapper().readValue(
        """{"id": "people", "type": "list_nav", "render": {"row_nav_render_type": "imgtxtrow_nav"}}""", NavDoc::class.java
    ) as RenderableNavDoc

    /**
     * Views start GONE, so a VISIBLE result shows that loadImage made them visible.
     */
    private fun hiddenImage() = ImageView(RuntimeEnvironment.getApplication()).apply { visibility = View.GONE }

    @Test
    fun anImageRowLoadsItsFallbackImageWhenTheRowHasNoUrl() {
        val inflater = doc.rowRenderType.getInflater(doc)
        val image = hiddenImage()
        inflater.loadImage("", image, null, "https://example.org/fallback.png")
        assertEquals(View.VISIBLE, image.visibility)
        // Glide keeps the request for a view in this tag, so a Request here means a load was
        // started into the view.
        assertTrue(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) is Request)
    }

    @Test
    fun aRowTaggedNoPlaceholderIsClearedInsteadOfLoaded() {
        val image = hiddenImage().apply { setTag(com.reckitt.eventapp.R.id.no_placeholder, true) }
        doc.rowRenderType.getInflater(doc).loadImage("https://example.org/a.png", image, null, null)
        assertEquals(View.VISIBLE, image.visibility)
        // With no_placeholder set, the view is cleared rather than loaded, so no request tag is
        // left on it.
        assertNull(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
    }
}
