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

/**
 * The agenda's filter screen, behind its own and CoreFragment's onCreate integrity checks (they fail
 * by design): it shows the categories it is given (list mode as switches, tags mode as tags) and
 * hands the chosen options back to the screen below it when applied or cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgendaFiltersTest {
    private val categories: ArrayList<FilterCategory> = ObjectMapperFactory.getObjectMapper().readValue(
        """[{"label":"Track","mode":"list","options":[{"label":"Science","value":"sci"},{"label":"Art","value":"art"}]},
           {"label":"Room","mode":"tags","options":[{"label":"Hall A","value":"a","selected":true}]}]""",
        object : TypeReference<ArrayList<FilterCategory>>() {})

    /** Opens the filter screen over an agenda entry of a nav host; [test] gets its view and the agenda's entry. */
    private fun onFilterScreen(test: (View, NavBackStackEntry, NavHostFragment) -> Unit) =
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
            val nav = host.navController
            val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                for (destination in 1..2) addDestination(FragmentNavigator.Destination(fragments).apply { id = destination; setClassName(Fragment::class.java.name) })
                setStartDestination(1)
            }
            nav.navigate(2)
            val screen = AgendaFiltersFragment().apply {
                arguments = bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to categories, AgendaFiltersFragment.FILTERS_LIST_ID_ARG to "agenda")
            }
            host.childFragmentManager.beginTransaction().add(screen, "filters").setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            test(screen.onCreateView(activity.layoutInflater, null, null)!!, nav.previousBackStackEntry!!, host)
        }

    private fun chosen(entry: NavBackStackEntry) = entry.savedStateHandle.get<List<FilterCategory>>(AgendaFiltersFragment.FILTERS_CATEGORY_ARG)!!
        .flatMap { category -> category.options.filter { it.isSelected }.map { it.value } }

    @Test
    fun appliedFiltersGoBackToTheAgendaWithTheChosenOptions() = onFilterScreen { view, agenda, host ->
        val list = view.findViewById<ViewGroup>(R.id.filtersList)
        val switches = list.getChildAt(0).findViewById<ViewGroup>(R.id.options)
        assertEquals("Science", (switches.getChildAt(0) as SwitchCompat).text)
        val tag = list.getChildAt(2).findViewById<ViewGroup>(R.id.options).getChildAt(0) as TagOptionView
        assertEquals("Hall A", tag.text)
        assertTrue(tag.isSelected)

        (switches.getChildAt(0) as SwitchCompat).isChecked = true
        view.findViewById<View>(R.id.agenda_filters_apply).performClick()

        assertEquals(listOf("sci", "a"), chosen(agenda))
        assertEquals(1, host.navController.currentDestination!!.id)
    }

    @Test
    fun clearingUnselectsEveryOptionAndHidesClearAll() = onFilterScreen { view, agenda, _ ->
        val clearAll = view.findViewById<TextView>(R.id.agenda_filters_clear_all)
        assertEquals(View.VISIBLE, clearAll.visibility)
        clearAll.performClick()
        assertEquals(emptyList<String>(), chosen(agenda))
        assertEquals(View.INVISIBLE, clearAll.visibility)
        val tag = view.findViewById<ViewGroup>(R.id.filtersList).getChildAt(2).findViewById<ViewGroup>(R.id.options).getChildAt(0)
        assertFalse(tag.isSelected)
    }
}
