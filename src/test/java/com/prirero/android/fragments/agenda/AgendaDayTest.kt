package com.prirero.android.fragments.agenda

import com.prirero.android.models.result.NetworkResult
import internal.ServiceLocator
import o.ApiClient
import stubserver.StubServer
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * The agenda by day, behind CoreFragment.onCreate's integrity check (it fails by design): the
 * calendar's days become the sessions pager's day pages, and a day's rows, decoded as
 * SessionsPagingSource decodes them, show in the day's list and run their actions when tapped; a
 * day page with no event active shows its empty day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgendaDayTest {
    private val mapper = ObjectMapperFactory.getObjectMapper()

    private fun withActivity(test: (PrireRoActivity) -> Unit) {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { test(it.get()) }
    }

    @Test
    fun theCalendarsDaysBecomeTheSessionsPagersDayPages() = withActivity { activity ->
        val screen = AgendaNavFragment()
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.beginTransaction().add(screen, "agenda")
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        screen.navDoc = mapper.readValue("""{"id":"agenda","type":"agenda_nav","title":"Agenda"}""", NavDoc::class.java) as AgendaNavDoc
        screen.onCreateView(activity.layoutInflater, null, null)
        screen.calendarInfo = mapper.readValue("""{"days":[{"date":14},{"date":15},{"date":16}]}""", CalendarInfo::class.java)
        screen.onCalendarInfoLoaded(true)

        val pager = screen.navView!!.holder.sessionsPager.adapter as AgendaViewPagerAdapter
        assertEquals(3, pager.count)
        assertEquals(2, pager.getItem(2).requireArguments().getInt("day"))
    }

    /** A day's page as the pager hands it on: one page of [rows]. */
    private fun pageOf(rows: List<BaseAgendaRowInfo>): PagingData<BaseAgendaRowInfo> = runBlocking {
        Pager(PagingConfig(50), pagingSourceFactory = {
            object : PagingSource<Map<String, Any?>, BaseAgendaRowInfo>() {
                override suspend fun load(params: LoadParams<Map<String, Any?>>) = LoadResult.Page(rows, null, rows.last().nextPage)
                override fun getRefreshKey(state: PagingState<Map<String, Any?>, BaseAgendaRowInfo>): Map<String, Any?>? = null
            }
        }).flow.first()
    }

    /** A day page as the agenda screen holds it (in the nav host), its list showing [rows] in an adapter of their own. */
    private fun dayList(activity: PrireRoActivity, rows: List<BaseAgendaRowInfo>): RecyclerView {
        val host = AgendaHost()
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .beginTransaction().add(host, "agenda").commitNow()
        val day = AgendaDayFragment.newInstance(0)
        host.childFragmentManager.beginTransaction().add(day, "day").commitNow()
        val list = day.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = AgendaDayRecyclerAdapter()
        list.adapter = adapter
        adapter.submitData(activity.lifecycle, pageOf(rows))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aDaysRowsShowAndATapRunsTheRowsAction() = withActivity { activity ->
        val now = System.currentTimeMillis() / 1000
        val page = mapper.readValue("""{"response": [
            {"id": "1", "row_type": "banner", "title": "Day one"},
            {"id": "2", "title": "Keynote", "start": "09:00", "end": "10:00", "start_timestamp": ${now - 60}, "end_timestamp": ${now + 60},
             "tags": [{"label": "AI", "font_color": "#FFFFFF", "background_color": "#3F51B5"}],
             "actions": [{"method": "vibrate"}]}]}""", Map::class.java)
        val rows = mapper.convertValue(page["response"], object : TypeReference<List<BaseAgendaRowInfo>>() {})

        val list = dayList(activity, rows)
        val adapter = list.adapter as AgendaDayRecyclerAdapter

        assertEquals(R.layout.row_agenda_banner, adapter.getItemViewType(0))
        assertEquals("Day one", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        val session = list.getChildAt(1)
        assertEquals("Keynote", session.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("09:00", session.findViewById<TextView>(R.id.startTime).text.toString())
        assertEquals(View.INVISIBLE, session.findViewById<View>(R.id.subtitle).visibility)
        assertEquals("AI", (session.findViewById<android.view.ViewGroup>(R.id.tagsLayout).getChildAt(0) as TextView).text.toString())
        // The session running now is the one the agenda's divider marks.
        assertEquals("2", adapter.findCurrentOrNextSessionId())

        session.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
    }

    // A tag that names no colours shows in the theme's colours; with no session running, the divider marks the
    // timed row before today's next session, past the untimed banner.
    @Test
    fun aTagWithoutColoursShowsAndTheDividerMarksTheTimedRowBeforeTheNextSession() = withActivity { activity ->
        val now = System.currentTimeMillis() / 1000
        val rows = mapper.readValue("""[{"id": "1", "row_type": "banner", "title": "Day one"},
            {"id": "2", "title": "Welcome", "start_timestamp": ${now - 120}, "end_timestamp": ${now - 60}},
            {"id": "3", "title": "Keynote", "start_timestamp": ${now + 60}, "end_timestamp": ${now + 120},
             "tags": [{"label": "New"}]}]""", object : TypeReference<List<BaseAgendaRowInfo>>() {})

        val list = dayList(activity, rows)

        assertEquals("New", (list.getChildAt(2).findViewById<android.view.ViewGroup>(R.id.tagsLayout).getChildAt(0) as TextView).text.toString())
        assertEquals("2", (list.adapter as AgendaDayRecyclerAdapter).findCurrentOrNextSessionId())
    }

    // A row whose action opens the event list: the day page that shows the row hands itself on, and the nav
    // host moves to the event list.
    @Test
    fun aTappedRowsActionNavigatesFromItsDayPage() {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val rows = mapper.readValue("""[{"id": "7", "title": "Closing panel", "actions": [{"method": "openeventslist"}]}]""",
            object : TypeReference<List<BaseAgendaRowInfo>>() {})

        dayList(activity, rows).getChildAt(0).performClick()

        assertEquals(R.id.fragment_event_list, activity.navController!!.currentDestination!!.id)
        runCatching { controller.close() }
    }

    /** The agenda screen as a day page sees it: its document, one day, no search or filters. */
    class AgendaHost : Fragment(), AgendaProvider {
        override fun getAgendaNavDoc() = ObjectMapperFactory.getObjectMapper().readValue(
            """{"id":"agenda","type":"agenda_nav","ds":{"type":"url","url":"agenda/slots"}}""", NavDoc::class.java) as AgendaNavDoc
        override fun getCalendarIndices() = listOf(0)
        override fun getNumberOfDays() = 1
        override fun getSearchText(): String? = null
        override fun getFilters(): Map<String, Any?>? = null
    }

    @Test
    fun beforeAnEventIsActiveADayPageShowsItsEmptyDay() = withActivity { activity ->
        val host = AgendaHost()
        activity.supportFragmentManager.beginTransaction().add(host, "agenda").commitNow()
        val day = AgendaDayFragment.newInstance(0)
        host.childFragmentManager.beginTransaction().add(day, "day").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = day.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.noDataDescription).visibility)
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    // The agenda against the stand-in server, past the hidden builders of the node's URLs (the calendar data
    // source's and SessionsPagingSource's): the calendar's days (those with a workshop enabled) become the day
    // pages, and a day's slots come a page at a time, searched and filtered as SessionsPagingSource asks.
    @Test
    fun theCalendarAndADaysSlotsComeFromTheServer() = withActivity { activity ->
        val node = StubServer.shared().baseUrl() + "nodes/eu-1/api/v1/eid/ev-expo-2027/agenda/"
        val screen = AgendaNavFragment()
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.beginTransaction().add(screen, "agenda")
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        screen.navDoc = mapper.readValue("""{"id":"agenda","type":"agenda_nav","title":"Agenda"}""", NavDoc::class.java) as AgendaNavDoc
        screen.onCreateView(activity.layoutInflater, null, null)
        screen.calendarInfo = mapper.readValue(runBlocking { ApiClient().request("GET", node + "calendar?format=workshop") }, CalendarInfo::class.java)
        screen.onCalendarInfoLoaded(true)
        assertEquals(3, screen.navView!!.holder.sessionsPager.adapter!!.count)
        assertEquals(listOf(true, true, false), screen.calendarInfo!!.days!!.map { it.isEnabled })

        fun slots(params: Map<String, Any?>) = runBlocking {
            val page = ServiceLocator.getAgendaRepository().fetchPage(node + "slots", params, emptyMap()) as NetworkResult.Success<*>
            mapper.convertValue((page.data as Map<*, *>)["response"], object : TypeReference<List<BaseAgendaRowInfo>>() {})
        }
        val first = slots(mapOf("page" to mapOf("day" to 0)))
        assertEquals(listOf("Opening keynote", "Robotics workshop"), first.map { it.title })
        assertEquals(listOf("Lunch", "Drones in farming"), slots(mapOf("page" to first.last().nextPage)).map { it.title })
        assertEquals(listOf("Drones in farming"),
            slots(mapOf("page" to mapOf("day" to 0), "search" to "drone", "filters" to mapOf("Format" to listOf("talk")))).map { it.title })
    }

    // The calendar data source's POST request, past the hidden builder of the node's URL, emits the server's calendar.
    @Test
    fun theCalendarRequestEmitsTheServersCalendar() {
        val node = StubServer.shared().baseUrl() + "nodes/eu-1/api/v1/eid/ev-expo-2027/agenda/"
        val got = mutableListOf<CalendarInfo>()
        runBlocking { LoadCalendarRequest(ApiClient(), node + "calendar?format=workshop", emptyMap(), emptyMap(), false)(FlowCollector { got += it }) }
        assertEquals(listOf(true, true, false), got.single().days!!.map { it.isEnabled })
    }
}
