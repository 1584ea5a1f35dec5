/*
 * Builds a SessionsModelAdapter from five rows and checks its grouping, then searches twice and
 * waits for the listener's filter results. The rows' agenda_type decides grouping, and the search
 * template renders each row's title for matching. Filtering reports back asynchronously through
 * FilteringFinishedListener, so each search is followed by a loop that idles the main looper until
 * a new result is recorded or a deadline passes.
 */
package com.prirero.android.adapters

import android.app.Application
import android.os.Looper
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.adapters.listviews.SessionsModelAdapter
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sessions list's adapter: master sessions group their tracks, and a search keeps a matching track's master. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionsModelAdapterTest {
    /**
     * rawData carries agenda_type for grouping and title for the {{title}} search template; title
     * is also set directly for the asserts.
     */
    private fun row(type: String, title: String) = BaseRowInfo().apply {
        this.title = title
        rawData = RenderValues(mapOf("agenda_type" to type, "title" to title))
    }

    @Test
    fun mastersGroupTheirTracksAndASearchKeepsATracksMaster() {
        // The running app, as the launcher activity stores it (RenderValues reads the device through it).
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // A minimal navigation document: only its type and the search template that the search
        // reads.
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"type": "sessionslist_nav", "search_template": "{{title}}"}""", SessionsNavDoc::class.java)
        val results = ArrayList<FilteringFinishedListener.FilterResult>()
        val listener = object : FilteringFinishedListener {
            override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) { results.add(filterResult) }
        }
        // Rows in order are master "Day one", tracks "Robots" and "Cooking", regular "Robots at
        // work", then track "Stray".
        val adapter = SessionsModelAdapter(listener, RuntimeEnvironment.getApplication(), doc,
            listOf(row("master", "Day one"), row("track", "Robots"), row("track", "Cooking"), row("regular", "Robots at work"), row("track", "Stray")))
        // The stray track follows a regular session: it belongs to no group.
        assertEquals(2, adapter.groupCount)
        // Group 0 is the master with its two following tracks. Group 1 is the regular session,
        // which has no children, so the counts are 2 and 0.
        assertEquals(listOf(2, 0), (0 until adapter.groupCount).map { adapter.getChildrenCount(it) })
        // Index 1 is the master's second track, "Cooking".
        assertEquals("Cooking", adapter.getChild(0, 1)!!.title)

        adapter.setSearchText("robots")
        // The filter result comes back through the listener after main looper work, so the loop
        // waits up to five seconds for the first result.
        val deadline = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // "robots" matches "Robots" and "Robots at work" without regard to case. "Day one" stays
        // as the matching track's master, while "Cooking" and "Stray" drop out: three rows in all.
        assertEquals(listOf("Day one", "Robots", "Robots at work"), (0 until adapter.count).map { adapter.getItem(it)!!.title })
        assertEquals(FilteringFinishedListener.FilterResult.ITEMS_MATCH_FILTERS, results.last())

        // A search that no row matches, with no filter selected, is told as nothing matched.
        adapter.setSearchText("gardening")
        // This waits for a second result; the deadline grows by five seconds since some of the
        // first window may already be used.
        while (results.size < 2 && System.currentTimeMillis() < deadline + 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // "gardening" matches no title, so no row, master or otherwise, is left.
        assertEquals(0, adapter.count)
        assertEquals(FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS, results.last())
    }
}
