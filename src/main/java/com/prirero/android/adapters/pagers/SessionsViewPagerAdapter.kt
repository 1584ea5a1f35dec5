package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment.SessionPage
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc

import o.AppContextHolder
import o.AppLogger
import o.BaseFragmentPagerAdapter
import common.ErrorReporter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Class for handling session pagers in [com.prirero.android.fragments.SessionsNavFragment]
 * Creates [SessionsListFragment]s based on [SessionPage]
 */
open class SessionsViewPagerAdapter(fragmentManager: FragmentManager, protected var mContext: Context, protected var mNavDoc: SessionsNavDoc) : BaseFragmentPagerAdapter(fragmentManager) {

    /**
     * Backing list for the pages. Position in this list is the pager position, and getCount and
     * getPageTitle index it directly.
     */
    val sessionPages: MutableList<SessionPage> = mutableListOf()

    protected var mFiltersDocument: FiltersDocument? = null
    protected var mSearch: String? = null

    /**
     * The position must be within sessionPages (the pager asks only for positions below getCount).
     */
    override fun getItem(position: Int): SessionsListFragment {
        val sessions = sessionPages[position].rows
        // New fragments get the current search and filters here, because the broadcasts only
        // reach fragments that already exist.
        return SessionsListFragment.newInstance(mNavDoc, sessions, mSearch, mFiltersDocument)
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getPageTitle(position: Int): String? {
        return sessionPages[position].title
    }

    /**
     * Any exception from the base class's fragment transaction is reported and swallowed instead
     * of crashing the pager.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (npe: Exception) {
            ErrorReporter.report(npe)
        }
    }

    /** Send search event to filter the fragments.
     * Sent per user input for dynamic searching
     *
     * @param search search string
     */
    open fun search(search: String?) {
        // Stored before broadcasting so that pages created later through getItem start with the
        // same search.
        this.mSearch = search
        val intentSearce = Intent(SessionsListFragment.SEARCH_RECEIVER)
        intentSearce.putExtra("search", search)
        LocalBroadcastManager.getInstance(AppContextHolder.appContext).sendBroadcast(intentSearce)
    }

    /** Send filter event to filter the fragments.
     * Sent per user input for dynamic searching
     *
     * @param filters [FiltersDocument] object
     */
    open fun filter(filters: FiltersDocument?) {
        this.mFiltersDocument = filters
        val intentFilter = Intent(SessionsListFragment.FILTER_RECEIVER)
        intentFilter.putExtra("filter", filters)
        LocalBroadcastManager.getInstance(AppContextHolder.appContext).sendBroadcast(intentFilter)
    }

    /** Updates the adapter with a new [List] of [SessionPage]
     * Replaces all current [SessionPage]s with the given ones
     *
     * @param list the list comprising the new [List]s [SessionPage]
     */
    open fun updateList(list: List<SessionPage>) {
        // Replaces everything. If the notify throws, the list has already been replaced and the
        // error is only logged.
        try {
            sessionPages.clear()
            sessionPages.addAll(list)
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.warn(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    /** Updates the adapter with a new [List] of [SessionPage]s
     *
     * @param list the list comprising the new [List]s [SessionPage]
     */
    open fun addList(list: List<SessionPage>) {
        // Pages are matched with SessionPage equality. A match appends the incoming rows to the
        // existing page's rows without removing duplicates. A page with no match goes to the end,
        // so a repeated page in the input merges into the copy added earlier.
        try {
            // Check if we already have the SessionPage in the list, else add it.
            list.forEach { page ->
                val listPage = sessionPages.firstOrNull { page == it }
                if (listPage != null) listPage.rows.addAll(page.rows) else sessionPages.add(page)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.warn(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    /** Clears the [List] of [SessionPage]s
     *
     */
    open fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    /**
     * Every page counts as changed, so each notifyDataSetChanged rebuilds all fragments with the
     * current rows, search and filters.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    companion object {

        protected const val TAG = "SessionsViewPagerAdapter"
    }

}
