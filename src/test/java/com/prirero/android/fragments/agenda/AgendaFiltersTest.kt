/*
 * Robolectric tests that drive the agenda filter screen by calling onCreateView directly on a
 * fragment held at INITIALIZED. They then read what the screen returned from the previous back
 * stack entry's savedStateHandle and from the nav controller's current destination. onFilterScreen
 * builds a two-destination graph and navigates to 2, so destination 1 plays the agenda's entry; it
 * then passes the view, that entry and the host to each test. The third test uses the activity's
 * own nav host instead, with a fragment factory that turns the filter destination into a plain
 * Fragment, and feeds the navigation's arguments to a hand-built filter screen.
 */
package com.prirero.android.fragments.agenda

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoActivity
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import common.TagOptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentFactory
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.models.navdoc.NavDoc
import org.robolectric.Shadows.shadowOf

/**
 * The agenda's filter screen, behind its own and CoreFragment's onCreate integrity checks (they fail
 * by design): it shows the categories it is given (list mode as switches, tags mode as tags) and
 * hands the chosen options back to the screen below it when applied or cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgendaFiltersTest {
    /**
     * Two categories: Track in list mode with nothing selected, and Room in tags mode with Hall A
     * already selected, so with no change chosen() would give ["a"].
     */
    private val categories: ArrayList<FilterCategory> = ObjectMapperFactory.getObjectMapper().readValue(
        """[{"label":"Track","mode":"list","options":[{"label":"Science","value":"sci"},{"label":"Art","value":"art"}]},
           {"label":"Room","mode":"tags","options":[{"label":"Hall A","value":"a","selected":true}]}]""",
        object : TypeReference<ArrayList<FilterCategory>>() {})

    /** Opens the filter screen over an agenda entry of a nav host; [test] gets its view and the agenda's entry. */
    private fun onFilterScreen(test: (View, NavBackStackEntry, NavHostFragment) -> Unit) =
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // A fresh host rather than the activity's own, so the graph below is the only one it
            // holds.
            val host = NavHostFragment()
            // commitNow creates the host synchronously, so navController can be read on the next
            // line.
            activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
            val nav = host.navController
            val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            // Both destinations are plain Fragments with ids 1 and 2, and 1 is the start.
            nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                for (destination in 1..2) addDestination(FragmentNavigator.Destination(fragments).apply { id = destination; setClassName(Fragment::class.java.name) })
                setStartDestination(1)
            }
            // The back stack becomes 1 then 2, so previousBackStackEntry is destination 1, which
            // is where the filter screen must deliver its result.
            nav.navigate(2)
            // The screen gets the categories under FILTERS_CATEGORY_ARG and the list id "agenda".
            val screen = AgendaFiltersFragment().apply {
                arguments = bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to categories, AgendaFiltersFragment.FILTERS_LIST_ID_ARG to "agenda")
            }
            // INITIALIZED keeps the fragment attached to the host's child manager without running
            // its onCreate, and onCreateView is then called by hand.
            host.childFragmentManager.beginTransaction().add(screen, "filters").setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            test(screen.onCreateView(activity.layoutInflater, null, null)!!, nav.previousBackStackEntry!!, host)
        }

    /**
     * The !! fails the test if the screen wrote nothing back. The flattening keeps category order
     * and then option order, e.g. Science checked plus Hall A gives ["sci", "a"].
     */
    private fun chosen(entry: NavBackStackEntry) = entry.savedStateHandle.get<List<FilterCategory>>(AgendaFiltersFragment.FILTERS_CATEGORY_ARG)!!
        .flatMap { category -> category.options.filter { it.isSelected }.map { it.value } }

    @Test
    fun appliedFiltersGoBackToTheAgendaWithTheChosenOptions() = onFilterScreen { view, agenda, host ->
        val list = view.findViewById<ViewGroup>(R.id.filtersList)
        // Child 0 of filtersList is Track's row, and its options group holds one SwitchCompat per
        // option.
        val switches = list.getChildAt(0).findViewById<ViewGroup>(R.id.options)
        assertEquals("Science", (switches.getChildAt(0) as SwitchCompat).text)
        // Room's row sits at index 2 of filtersList, and its single option is a TagOptionView.
        val tag = list.getChildAt(2).findViewById<ViewGroup>(R.id.options).getChildAt(0) as TagOptionView
        assertEquals("Hall A", tag.text)
        // Hall A arrives selected because the JSON says "selected": true.
        assertTrue(tag.isSelected)

        (switches.getChildAt(0) as SwitchCompat).isChecked = true
        // Applying writes the categories back to the agenda's entry and leaves the filter screen.
        view.findViewById<View>(R.id.agenda_filters_apply).performClick()

        assertEquals(listOf("sci", "a"), chosen(agenda))
        // The current destination drops from 2 to 1, so applying pops one entry.
        assertEquals(1, host.navController.currentDestination!!.id)
    }

    @Test
    fun clearingUnselectsEveryOptionAndHidesClearAll() = onFilterScreen { view, agenda, _ ->
        val clearAll = view.findViewById<TextView>(R.id.agenda_filters_clear_all)
        // Clear all is visible while Hall A is selected.
        assertEquals(View.VISIBLE, clearAll.visibility)
        clearAll.performClick()
        // Clearing still writes the categories back, now with no option selected, so chosen() is
        // empty rather than throwing.
        assertEquals(emptyList<String>(), chosen(agenda))
        // INVISIBLE, not GONE: the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, clearAll.visibility)
        val tag = view.findViewById<ViewGroup>(R.id.filtersList).getChildAt(2).findViewById<ViewGroup>(R.id.options).getChildAt(0)
        assertFalse(tag.isSelected)
    }

    /** The filter screen stops at its integrity checks in onCreate: a plain fragment stands in for it in the nav host. */
    private class FiltersNotBuilt : FragmentFactory() {
        /**
         * Only the filter screen's class name is replaced; every other class goes through the
         * default instantiation.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == AgendaFiltersFragment::class.java.name) Fragment() else super.instantiate(classLoader, className)
    }

    // The agenda (behind CoreFragment.onCreate's check) is what its day pages' SessionsPagingSource asks for the
    // search text and filters: its menu's search field gives the text, its filter item opens the filter screen with
    // the document's filter categories, and the options applied there come back when the agenda's view is made again.
    @Test
    fun theAgendasSearchAndAppliedFiltersAreWhatItsDayPagesAskFor() = Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
        val activity = controller.get()
        // The factory is set before any navigation, so the filter destination is built from it.
        activity.supportFragmentManager.fragmentFactory = FiltersNotBuilt()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val agenda = AgendaNavFragment()
        // The agenda is attached at INITIALIZED and then given its nav doc, view and menu by hand.
        host.childFragmentManager.beginTransaction().add(agenda, "agenda").setMaxLifecycle(agenda, Lifecycle.State.INITIALIZED).commitNow()
        // searchable turns on the search field, and filters_ds holds one list-mode category,
        // Format, with the options talk and workshop.
        agenda.navDoc = ObjectMapperFactory.getObjectMapper().readValue("""{"id":"fair-agenda","type":"agenda_nav","searchable":true,
            "filters_ds":{"type":"enum","source":[{"label":"Format","mode":"list","options":[{"label":"Talk","value":"talk"},{"label":"Workshop","value":"workshop"}]}]}}""",
            NavDoc::class.java) as AgendaNavDoc
        agenda.onCreateView(activity.layoutInflater, null, null)
        val menu = MenuBuilder(activity)
        agenda.onCreateOptionsMenu(menu, activity.menuInflater)
        (menu.findItem(R.id.menu_search).actionView as SearchView).setQuery("robotics", true)
        // Submitting the query through the menu's SearchView is what getSearchText returns.
        assertEquals("robotics", agenda.getSearchText())

        // Tapping the filter item starts navigation to the filter destination.
        menu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        val nav = host.navController
        // Polls up to 300 times, idling the main looper and sleeping 10 ms each time, which gives
        // roughly three seconds for the navigation to land.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (nav.currentDestination!!.id == R.id.fragment_agenda_filters) return@repeat
            Thread.sleep(10)
        }
        // The filter screen is rebuilt by hand from the arguments the navigation carried, so it
        // shows the doc's Format category.
        val filters = AgendaFiltersFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        host.childFragmentManager.beginTransaction().add(filters, "filters").setMaxLifecycle(filters, Lifecycle.State.INITIALIZED).commitNow()
        val view = filters.onCreateView(activity.layoutInflater, null, null)!!
        (view.findViewById<ViewGroup>(R.id.filtersList).getChildAt(0).findViewById<ViewGroup>(R.id.options).getChildAt(1) as SwitchCompat).isChecked = true
        // Option 1 of Format is Workshop, and applying hands it back to the agenda's entry.
        view.findViewById<View>(R.id.agenda_filters_apply).performClick()
        // Idling runs the work that applying posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // Making the agenda's view again is when it picks up the applied options.
        val agendaView = agenda.onCreateView(activity.layoutInflater, null, null)!!
        // getFilters maps a category label to its selected values, here "Format" to ["workshop"].
        assertEquals(mapOf("Format" to listOf("workshop")), agenda.getFilters())
        // The chip shows the option's label, not its value.
        assertEquals("Workshop", agendaView.findViewById<TextView>(R.id.appliedFiltersChip).text.toString())
        assertEquals(View.VISIBLE, agendaView.findViewById<View>(R.id.appliedFiltersChip).visibility)
    }
}
