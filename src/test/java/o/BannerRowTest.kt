/*
 * Renders banner list rows end to end. A list_nav doc parsed from JSON supplies a row calculator
 * that fills BaseRowInfo through mustache templates, and a FilterableListRecyclerAdapter creates
 * and binds each row view. The checks read the overlay alpha: banner_overlay_alpha 35 becomes 0.35
 * for a row with an image and 0 for a row without one. They also read the CircleImageView border
 * colour, which follows the theme's background colour, the contrast palette in dark mode, or white
 * when the theme has none. Both tests clear the active event first and run inside a launcher
 * activity that use closes.
 */
package o

import android.app.Application
import android.graphics.Color
import android.widget.FrameLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.reckitt.eventapp.R
import internal.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.AppGraph

/** A banner list ("bannerrow_nav"): BannerRowInflater binds the row, BannerOverlayStyler styles it by the row theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerRowTest {

    @Test
    fun aBannerRowDimsItsImageAndColoursItsBorderByTheRowTheme() {
        // Cleared so no event left from an earlier test is active while rows bind.
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "banners", "type": "list_nav",
                "render": {"row_nav_render_type": "bannerrow_nav", "theme": {"background_color": "#FF0000", "_selected": {"background_color": "#FF0000"}, "banner_overlay_alpha": 35}},
                "mustache_templates": {"title": "{{name}}", "image": "{{img}}"}}""", NavDoc::class.java) as DecoratedNavDoc
            // Runs one value map through the doc's row calculator; the second row below has no
            // img, so it has no image.
            fun row(values: Map<String, Any?>) = doc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)
                .preCalculateRow(RenderValues().apply { putAll(values) }) as BaseRowInfo
            val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc)
                .apply { addAll(listOf(row(mapOf("name" to "Keynote", "img" to "https://example.org/k.png")), row(mapOf("name" to "Lunch")))) }
            // Creates a fresh holder on each call and binds row i into it; view type 0 is the only
            // one used.
            fun bound(i: Int) = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
                .also { adapter.onBindViewHolder(it, i) }.itemView
            val (withImage, without) = bound(0) to bound(1)
            // 35 is read as a percentage: the image row dims to 0.35 and the row without an image
            // not at all.
            assertEquals(listOf(0.35f, 0f), listOf(withImage, without).map { it.findViewById<android.view.View>(R.id.overlay).alpha })
            assertEquals(Color.RED, withImage.findViewById<CircleImageView>(R.id.border).borderColor)
            // In contrast mode the border takes the palette's fourth background, not the theme's colour.
            ServiceLocator.getContrastModeHelper().apply { appearance = ContrastModeHelper.Appearance.Dark; background4 = Color.BLUE }
            // The finally puts the contrast helper back to Default and clears background4, so
            // later tests see the default palette.
            try {
                assertEquals(Color.BLUE, bound(0).findViewById<CircleImageView>(R.id.border).borderColor)
            } finally {
                ServiceLocator.getContrastModeHelper().apply { appearance = ContrastModeHelper.Appearance.Default; background4 = null }
            }
        }
    }

    // A row theme without a background colour gives the border the default white.
    @Test
    fun aBannerRowWithoutABackgroundColourHasAWhiteBorder() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "banners", "type": "list_nav",
                "render": {"row_nav_render_type": "bannerrow_nav", "theme": {"banner_overlay_alpha": 35}},
                "mustache_templates": {"title": "{{name}}", "image": "{{img}}"}}""", NavDoc::class.java) as DecoratedNavDoc
            val row = doc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)
                .preCalculateRow(RenderValues().apply { putAll(mapOf("name" to "Keynote", "img" to "https://example.org/k.png")) }) as BaseRowInfo
            val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc).apply { addAll(listOf(row)) }
            val view = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
                .also { adapter.onBindViewHolder(it, 0) }.itemView
            // No background_color in the theme gives Color.WHITE for the border.
            assertEquals(Color.WHITE, view.findViewById<CircleImageView>(R.id.border).borderColor)
        }
    }
}
