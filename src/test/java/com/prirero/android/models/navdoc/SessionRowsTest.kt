/*
 * Each test parses a list_nav doc with the shared object mapper, asks its row type for a row
 * calculator and precalculates a row from a RenderValues map. It then either reads the row's
 * fields or binds the row through FilterableListRecyclerAdapter and reads the bound views. Every
 * test runs inside withApp, so the activity is set up and torn down around it.
 */
package com.prirero.android.models.navdoc

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.reckitt.eventapp.R
import org.robolectric.RuntimeEnvironment
import com.prirero.android.PrireRoActivity
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import o.Session2RowRenderer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * A sessions screen's rows as its row type builds them (RowRenderType's row calculator): the
 * session type's templates rendered with a session's values, and the page key from the pagination
 * template, in the running app. No event is active (with one, RenderValues reads it through a hidden
 * class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRowsTest {

    /**
     * Every template placeholder has a matching key in session(), so each rendered field is known
     * in advance. tag_color and track_indicator_color both read {{color}}, and the page key
     * template {{day}} renders "2". Only the row type varies between tests.
     */
    private fun doc(rowType: String) = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "sessions",
        "type": "list_nav", "render": {"row_nav_render_type": "$rowType", "pagination": {"key": "{{day}}"},
        "mustache_templates": {"title": "{{name}}", "start": "{{from}}", "tag": "{{track}}",
        "tag_color": "{{color}}", "end_date_hidden": "{{no_end}}", "registered": "{{reg}}",
        "track_indicator_color": "{{color}}"}}}""", NavDoc::class.java) as RenderableNavDoc

    /**
     * All values are strings, and the row calculator turns "true" for no_end into the Boolean
     * endDateHidden, as a later assertion checks.
     */
    private fun session() = RenderValues().apply {
        putAll(mapOf("name" to "Keynote", "from" to "09:00", "track" to "AI", "color" to "#3F51B5", "no_end" to "true", "day" to "2", "reg" to "true"))
    }

    /**
     * Clears the active event before the activity is built, then runs the test body. use closes
     * the activity controller afterwards, even when the body throws.
     */
    private fun withApp(test: () -> Unit) {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { test() }
    }

    @Test
    fun aSession2RowIsBuiltFromItsTemplates() = withApp {
        val doc = doc("regularsession2row_nav")
        val row = doc.rowRenderType.getRowInfoCalculator<Session2RowInfo>(doc).preCalculateRow(session()) as Session2RowInfo
        assertEquals("Keynote", row.title)
        assertEquals("09:00", row.start)
        assertEquals("AI", row.tag)
        assertEquals(true, row.endDateHidden)
        // The page key comes from the pagination template: {{day}} with day set to "2".
        assertEquals("2", row.paginationKey)
    }

    @Test
    fun aLegacySessionRowGetsItsTagColours() = withApp {
        val doc = doc("mastersessionrow_nav")
        val row = doc.rowRenderType.getRowInfoCalculator<SessionRowInfo>(doc).preCalculateRow(session()) as SessionRowInfo
        assertEquals("#3F51B5", row.tagColor)
        assertEquals("09:00", row.start)
    }

    @Test
    fun aLegacySessionRowShowsItsTimeTagAndCheck() = withApp {
        // A list screen's adapter binds the row through the row type's inflater (SessionRowViewBinder).
        val doc = doc("regularsessionrow_nav") as DecoratedNavDoc
        val row = doc.rowRenderType.getRowInfoCalculator<SessionRowInfo>(doc).preCalculateRow(session()) as BaseRowInfo
        // The adapter is built from the doc, so the doc's row type decides which layout and binder
        // the holder gets.
        val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc).apply { addAll(listOf(row)) }
        // Creates view type 0 with a bare FrameLayout parent from the application context.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        val view = holder.itemView
        assertEquals("09:00" to "AI", view.findViewById<TextView>(R.id.start).text.toString() to view.findViewById<TextView>(R.id.tag).text.toString())
        // The check shows for this row, whose registered template renders "true".
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.image_orange_check).visibility)
    }

    @Test
    fun aPersonRowGetsItsPosition() = withApp {
        // A person row's calculator (PersonRowRenderer) works it out through PersonRowBuilder.
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "people", "type": "list_nav",
            "render": {"row_nav_render_type": "personrow_nav"}, "mustache_templates": {"title": "{{name}}", "position": "{{job}}"}}""",
            NavDoc::class.java) as RenderableNavDoc
        // Unlike doc(), this doc keeps mustache_templates at its top level rather than inside
        // render.
        val row = doc.rowRenderType.getRowInfoCalculator<PersonRowInfo>(doc)
            .preCalculateRow(RenderValues().apply { putAll(mapOf("name" to "Ada", "job" to "Engineer")) }) as PersonRowInfo
        assertEquals("Ada" to "Engineer", row.title to row.position)
    }

    @Test
    fun aSession2RowIsBoundByItsRendererWhichStopsAtItsIntegrityCheck() = withApp {
        // The newer session rows' inflater is the first commit's Session2RowRenderer: its holder finds the row's
        // views; binding a row runs its integrity check first (hidden tables, empty here), which fails by design.
        val doc = doc("regularsession2row_nav") as DecoratedNavDoc
        val row = doc.rowRenderType.getRowInfoCalculator<Session2RowInfo>(doc).preCalculateRow(session()) as BaseRowInfo
        val adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc).apply { addAll(listOf(row)) }
        // The cast holds only if the adapter creates the renderer's own holder for this row type.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0) as Session2RowRenderer.SessionViewHolder
        // The holder looks up its start, tag and checkmark views when it is created, before any
        // bind.
        assertEquals(listOf(true, true, true), listOf(holder.startView != null, holder.tagView != null, holder.checkmarkView != null))
        // Creating the holder succeeds, and only the bind itself throws.
        assertThrows(RuntimeException::class.java) { adapter.onBindViewHolder(holder, 0) }
    }
}
