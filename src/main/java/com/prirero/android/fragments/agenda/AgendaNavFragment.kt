package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.AgendaNavDocView
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.reckitt.eventapp.R
import common.ErrorReporter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.DayPickerView

/**
 * The screen of an "agenda_nav" document (NavDirectionsType.AgendaNav): the calendar that the
 * document's calendar data source gives (loadCalendarFromDs) as a day picker over the sessions
 * pager (a day page each, AgendaViewPagerAdapter), the empty-agenda image when it has no days, and pull to refresh. It is the agenda provider
 * its day pages ask for the document, the days, the search text (the menu's search field, for a
 * searchable document) and the filters: the menu's filter item and the applied filters chip open the
 * filter screen (AgendaFiltersFragment) with the document's filter categories, whose choice comes
 * back through the back stack entry and is sent as label -> chosen values. Declared nowhere in the first
 * commit; written from its binding, AgendaNavDocView, loadCalendarFromDs and AgendaProvider's
 * callers.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavDocView>(), AgendaProvider {

    /** The loaded calendar; set by loadCalendarFromDs only when it has days. */
    var calendarInfo: CalendarInfo? = null

    private var dayPicker: DayPickerView? = null
    private var filters: Map<String, Any?>? = null
    private var searchText: String? = null

    /** The filter categories as last applied on the filter screen, their chosen options selected. */
    private var appliedCategories: ArrayList<FilterCategory>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_agenda_nav)
        navView = AgendaNavDocView(this, navDoc, rootView)
        navView.holder.swipeRefreshLayout.setOnRefreshListener { loadCalendar() }
        navView.holder.appliedFiltersChip.setOnClickListener { openFilters() }
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.remove<ArrayList<FilterCategory>>(AgendaFiltersFragment.FILTERS_CATEGORY_ARG)?.let { appliedCategories = it }
        showAppliedFilters()
        return rootView
    }

    override fun providesOptionsMenu(): Boolean = navDoc?.let { it.isSearchable || it.filtersDs != null } == true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_default_sessions_nav, menu)
        val doc = navDoc ?: return
        menu.findItem(R.id.menu_search).isVisible = doc.isSearchable
        (menu.findItem(R.id.menu_search).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = search(query)
            override fun onQueryTextChange(newText: String): Boolean = search(newText)
        })
        menu.findItem(R.id.menu_filtering_trigger).isVisible = doc.filtersDs != null
        menu.findItem(R.id.menu_filtering_trigger).setOnMenuItemClickListener { openFilters(); true }
    }

    private fun search(text: String): Boolean {
        searchText = text.ifEmpty { null }
        refreshDays()
        return true
    }

    /** Opens the filter screen with the categories last applied, else the ones the filters data source gives. */
    private fun openFilters() {
        val doc = navDoc ?: return
        val source = doc.filtersDs ?: return
        lifecycleScope.launch {
            try {
                val categories = appliedCategories
                    ?: SourceLoader.forDataSource(source, doc.id).load<ArrayList<FilterCategory>>(isHome).firstOrNull()
                    ?: return@launch
                findNavController().navigate(R.id.to_fragment_agenda_filters, bundleOf(
                    AgendaFiltersFragment.FILTERS_CATEGORY_ARG to categories, AgendaFiltersFragment.FILTERS_LIST_ID_ARG to doc.id))
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    /** The applied filters: the chip names the chosen options, and the day pages load again with them. */
    private fun showAppliedFilters() {
        val chosen = appliedCategories.orEmpty().flatMap { category -> category.options.filter { it.isSelected } }
        filters = appliedCategories?.associate { category -> category.label to category.options.filter { it.isSelected }.map { it.value } }
            ?.filterValues { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
        navView?.holder?.appliedFiltersChip?.visibility = if (chosen.isEmpty()) View.GONE else View.VISIBLE
        navView?.holder?.appliedFiltersChip?.text = chosen.joinToString(", ") { it.label }
        refreshDays()
    }

    /** Makes the day pages again, so they load their rows with the current search text and filters. */
    private fun refreshDays() {
        val pager = navView?.holder?.sessionsPager ?: return
        if (pager.adapter == null) return
        val day = pager.currentItem
        pager.adapter = AgendaViewPagerAdapter(childFragmentManager, this)
        pager.currentItem = day
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCalendar()
    }

    private fun loadCalendar() {
        val doc = navDoc ?: return
        navView?.holder?.swipeRefreshLayout?.isRefreshing = false
        navView?.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                loadCalendarFromDs(doc, this@AgendaNavFragment, isHome)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                onCalendarInfoLoaded(false)
            }
        }
    }

    /** Shows the loaded calendar's days in the day picker, or the empty agenda when there are none. */
    fun onCalendarInfoLoaded(loaded: Boolean) {
        val holder = navView?.holder ?: return
        holder.progressBar?.visibility = View.GONE
        val days = if (loaded) calendarInfo?.days.orEmpty() else emptyList()
        val empty = days.isEmpty()
        holder.noDataImage.visibility = if (empty) View.VISIBLE else View.GONE
        holder.noDataDescription.visibility = if (empty) View.VISIBLE else View.GONE
        if (empty) {
            return
        }
        val picker = dayPicker ?: DayPickerView(requireContext()).also { created ->
            dayPicker = created
            created.setListener { day -> holder.sessionsPager.currentItem = day }
            holder.flCalendar.addView(created)
        }
        picker.setDays(days)
        val pagerAdapter = holder.sessionsPager.adapter as AgendaViewPagerAdapter?
        if (pagerAdapter == null) {
            holder.sessionsPager.adapter = AgendaViewPagerAdapter(childFragmentManager, this)
        } else {
            pagerAdapter.onNavReady()
        }
        if (picker.currentPosition !in days.indices) {
            picker.currentPosition = days.indexOfFirst { it.isEnabled }.coerceAtLeast(0)
        }
        picker.scrollToSelected()
    }

    override fun onDestroyView() {
        dayPicker?.setListener(null)
        dayPicker = null
        super.onDestroyView()
    }

    override fun getAgendaNavDoc(): AgendaNavDoc = navDoc!!

    override fun getCalendarIndices(): List<Int> = calendarInfo?.days?.indices?.toList() ?: emptyList()

    override fun getNumberOfDays(): Int = calendarInfo?.days?.size ?: 0

    override fun getSearchText(): String? = searchText

    override fun getFilters(): Map<String, Any?>? = filters

    override val viewName = "agenda"
}
