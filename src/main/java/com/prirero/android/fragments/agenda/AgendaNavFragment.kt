package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.AgendaNavDocView
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.reckitt.eventapp.R
import common.ErrorReporter
import kotlinx.coroutines.launch
import o.DayPickerView

/**
 * The screen of an "agenda_nav" document (NavDirectionsType.AgendaNav): the calendar that the
 * document's calendar data source gives (loadCalendarFromDs) as a day picker over the sessions
 * pager (a day page each, AgendaViewPagerAdapter), the empty-agenda image when it has no days, and pull to refresh. It is the agenda provider
 * its day pages ask for the document, the days and the filters. Declared nowhere in the first
 * commit; written from its binding, AgendaNavDocView, loadCalendarFromDs and AgendaProvider's
 * callers.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavDocView>(), AgendaProvider {

    /** The loaded calendar; set by loadCalendarFromDs only when it has days. */
    var calendarInfo: CalendarInfo? = null

    private var dayPicker: DayPickerView? = null
    private var filters: Map<String, Any?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_agenda_nav)
        navView = AgendaNavDocView(this, navDoc, rootView)
        navView.holder.swipeRefreshLayout.setOnRefreshListener { loadCalendar() }
        return rootView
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

    override fun getSearchText(): String? = null

    override fun getFilters(): Map<String, Any?>? = filters

    override val viewName = "agenda"
}
