/*
 * Both tests follow the same path. They clear the active event, set up the activity and parse a
 * list_nav doc whose mustache_templates sit at its top level. They then precalculate rows from
 * RenderValues, add them to a FilterableListRecyclerAdapter, create and bind a holder for each
 * row, and read its views by id.
 */
package com.prirero.android.models.navdoc

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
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

/** A text row list (e.g. the speakers list): the row type's layout, laid out and bound by the list's adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextRowTest {

    @Test
    fun aTextRowShowsItsTitle() {
        AppGraph.eventSession().activeEvent = null
        // use closes the controller when the block ends.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "speakers", "type": "list_nav",
                "render": {"row_nav_render_type": "txtrow_nav"}, "mustache_templates": {"title": "{{name}}"}}""",
                NavDoc::class.java) as DecoratedNavDoc
            // The title template {{name}} renders the single value put here.
            val row = doc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)
                .preCalculateRow(RenderValues().apply { put("name", "Ada Lovelace") }) as BaseRowInfo
            val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc).apply { addAll(listOf(row)) }
            val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
            // Binds position 0, the only row in the adapter.
            adapter.onBindViewHolder(holder, 0)
            assertEquals("Ada Lovelace", holder.itemView.findViewById<TextView>(R.id.title).text.toString())
        }
    }

    @Test
    fun anApiTextRowShowsItsBodyAndHidesAnEmptyOne() {
        // "text_row" rows are worked out and bound by the first commit's TextRowInflater.
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "news", "type": "list_nav",
                "render": {"row_nav_render_type": "text_row"}, "mustache_templates": {"title": "{{head}}", "body": "{{text}}"}}""",
                NavDoc::class.java) as DecoratedNavDoc
            // Each call asks the row type for a calculator and renders one row, and only the body
            // text differs between rows.
            fun row(text: String) = doc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(doc)
                .preCalculateRow(RenderValues().apply { putAll(mapOf("head" to "Welcome", "text" to text)) }) as BaseRowInfo
            // Position 0 has a body and position 1 has an empty one.
            val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc).apply { addAll(listOf(row("Doors open at nine"), row(""))) }
            // Each position gets its own holder inside its own parent, created and then bound, so
            // the two rows' views never share state.
            val views = (0..1).map { i ->
                adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, i) }.itemView
            }
            assertEquals("Welcome", views[0].findViewById<TextView>(R.id.title).text.toString())
            assertEquals("Doors open at nine", views[0].findViewById<TextView>(R.id.body).text.toString())
            // Row 1's body renders empty, so its bound body view is GONE rather than only blank.
            assertEquals(View.GONE, views[1].findViewById<View>(R.id.body).visibility)
        }
    }
}
