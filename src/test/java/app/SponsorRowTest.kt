/*
 * Builds a sponsor-row list doc from JSON and works out two rows: one with a level and colours,
 * one with only a name. Each row is bound through FilterableListRecyclerAdapter into its own view,
 * and the test reads back the title and level label views.
 */
package app

import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.AppGraph

/** A sponsors list ("sponsor_row"): o.SponsorRowInflater works a row out, app.SponsorRowInflater binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SponsorRowTest {

    @Test
    fun aSponsorRowShowsItsLevelLabelInItsColours() {
        // The active event is cleared before the activity starts, so no event left by an earlier
        // test is active while the rows are worked out.
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            // The cast assumes the mapper builds a DecoratedNavDoc. The render type "sponsor_row"
            // picks the row calculator, and the title template reads the "name" value.
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "sponsors", "type": "list_nav",
                "render": {"row_nav_render_type": "sponsor_row"}, "mustache_templates": {"title": "{{name}}"}}""",
                NavDoc::class.java) as DecoratedNavDoc
            // Each call asks the doc's render type for a calculator and pre-calculates one row
            // from a fresh RenderValues filled with the given map.
            fun row(values: Map<String, Any?>) = doc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)
                .preCalculateRow(RenderValues().apply { putAll(values) }) as BaseRowInfo
            // The second row has no level and no colours, so it covers the case where no label is
            // shown.
            val rows = listOf(row(mapOf("name" to "Acme", "level" to "gold", "level_color" to "#FFD700", "text_color" to "#000000")),
                row(mapOf("name" to "Initech")))
            val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc).apply { addAll(rows) }
            // For positions 0 and 1, a view holder is created on a bare FrameLayout parent with
            // view type 0 and bound straight away. Only its itemView is kept.
            val views = (0..1).map { i ->
                adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, i) }.itemView
            }
            val label = views[0].findViewById<TextView>(R.id.label)
            assertEquals("Acme", views[0].findViewById<TextView>(R.id.title).text.toString())
            // The label shows the level in upper case ("gold" becomes "GOLD"). Its content
            // description is the name plus that label, and the text colour #000000 equals
            // Color.BLACK.
            assertEquals(listOf("GOLD", "Acme GOLD", View.VISIBLE, Color.BLACK),
                listOf(label.text.toString(), label.contentDescription.toString(), label.visibility, label.currentTextColor))
            // A row without a level gets an INVISIBLE label, not a GONE one, so the label still
            // takes up its space.
            assertEquals(View.INVISIBLE, views[1].findViewById<View>(R.id.label).visibility)
        }
    }
}
