/*
 * Shows a page's row titles in a plain ListView that is rebuilt whenever a local broadcast brings
 * a new search string or filters document. newInstance seeds the rows, search and filters.
 * onCreateView builds the list and its adapter, fills it once, then registers both receivers with
 * LocalBroadcastManager, and onDestroyView unregisters them. Every refresh goes through showRows,
 * which rebuilds the adapter from the rows and the current search.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * One page of the sessions pager: the page's rows as a list of titles, narrowed by the search
 * that [com.prirero.android.adapters.pagers.SessionsViewPagerAdapter] broadcasts.
 */
class SessionsListFragment : Fragment() {
    private var navDoc: SessionsNavDoc? = null
    private var rows: List<BaseRowInfo> = emptyList()
    private var search: String? = null
    private var filters: FiltersDocument? = null
    private var listAdapter: ArrayAdapter<String>? = null

    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the "search" extra sets the query to null, which shows every row
            // again.
            search = intent.getStringExtra("search")
            showRows()
        }
    }

    private val filterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The "filter" extra is cast to FiltersDocument; when it is absent the field becomes
            // null.
            filters = intent.getSerializableExtra("filter") as FiltersDocument?
            showRows()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // The adapter is created before the first showRows call, because showRows does nothing
        // while the adapter is null.
        listAdapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = listAdapter
        showRows()
        val broadcasts = LocalBroadcastManager.getInstance(inflater.context)
        broadcasts.registerReceiver(searchReceiver, IntentFilter(SEARCH_RECEIVER))
        broadcasts.registerReceiver(filterReceiver, IntentFilter(FILTER_RECEIVER))
        return list
    }

    override fun onDestroyView() {
        // This undoes the registration in onCreateView; without it, a recreated view would
        // register the same receivers again and each broadcast would reach them twice.
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.unregisterReceiver(searchReceiver)
        broadcasts.unregisterReceiver(filterReceiver)
        super.onDestroyView()
    }

    /**
     * Matching is a case-insensitive substring test, so the query "key" keeps "Keynote" and drops
     * "Lunch". A null or empty query keeps all rows, and a row with a null title shows as an empty
     * line. When the query is not empty, a row with a null title is dropped.
     */
    private fun showRows() {
        val adapter = listAdapter ?: return
        val query = search
        adapter.clear()
        adapter.addAll(rows.filter { query.isNullOrEmpty() || it.title?.contains(query, true) == true }
            .map { it.title ?: "" })
    }

    companion object {
        const val SEARCH_RECEIVER = "sessions_list_search"
        const val FILTER_RECEIVER = "sessions_list_filter"

        @JvmStatic
        fun newInstance(navDoc: SessionsNavDoc?, rows: List<BaseRowInfo>, search: String?,
                        filters: FiltersDocument?): SessionsListFragment {
            // The values are kept only in fields, not in the arguments, so a fragment that the
            // system recreates starts with no rows and no search.
            val fragment = SessionsListFragment()
            fragment.navDoc = navDoc
            fragment.rows = rows
            fragment.search = search
            fragment.filters = filters
            return fragment
        }
    }
}
