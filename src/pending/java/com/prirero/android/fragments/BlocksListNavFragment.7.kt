package com.prirero.android.fragments

import android.app.Activity
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import o.BaseNavView
import common.CrashData
import common.KeyboardUtils
import common.MenuItemHelper
import common.NetworkUtils

class BlocksListNavFragment :
    ScrollableNavFragment<BlocksListNavDoc, BaseNavView>(),
    EndlessScroll {

    lateinit var blocks: MutableList<BlockInfo<*, *>>
    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()
    lateinit var adapter: BlocksListRecyclerAdapter
    lateinit var searchBlocks: MutableList<BlockInfo<*, *>>
    private var searchQuery: String? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    private fun search(query: String?) {
        searchQuery = query

        navView?.search()
        loadBlocks()
    }

    override fun setNavMenu() {
        val menu = inflateMenu(R.menu.menu_blocks_list)
        if (menu != null) {
            hideFiltersMenu(menu)
            val enableSearch = navDoc != null &&
                navDoc!!.isSearchable()

            searchMenuItem = menu.findItem(R.id.menu_search)

            if (!enableSearch) searchMenuItem?.isVisible = false

            if (enableSearch) {
                // Without a search item there is nothing to set up or tint
                if (searchMenuItem == null) {
                    super.setNavMenu()
                    return
                }
                searchMenuItem?.title = trHelper.translate("general.search")
                initSearchView()
            }

            Themer.tint(menu, ContrastModeColor.Primary)
        }

        super.setNavMenu()
    }

    private fun hideFiltersMenu(menu: Menu) {
        menu.findItem(R.id.menu_filtering_trigger)?.let {
            it.isVisible = false
        }
    }

    private fun initSearchView() {
        searchView = MenuItemHelper.getActionView(searchMenuItem) as SearchView
        Themer.tintSearchView(searchView!!, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        // Stops the keyboard from opening its full-screen extract editor.
        searchView!!.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView!!.maxWidth = android.R.attr.width

        addSearchViewListeners()

        showSearchTextIfNecessary()
    }

    fun addSearchViewListeners() {
        searchView!!.setOnSearchClickListener { trackSearchEvent() }
        searchView!!.setOnCloseListener {
            showOriginalBlocks()
            // Returning false lets the SearchView run its default close, which clears the text and
            // collapses it to the icon.
            return@setOnCloseListener false
        }

        searchView!!.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideKeyboard(activity as Activity?)
                if (NetworkUtils.isNetworkConnectionAvailable()) {
                    // Searches with the text tracked by onQueryTextChange rather than the
                    // submitted argument, so the two must stay in sync.
                    search(searchQuery)
                    searchView!!.clearFocus()
                } else {
                    val noInternetDialog = NoInternetDialog()
                    noInternetDialog.setNoInternetDialogListener {
                        // search bar icon to its original state, clear search query after no internet dialog close
                        val searchView = this@BlocksListNavFragment.searchView
                        searchView?.let {
                            // Passing false clears the text without submitting it, so no new
                            // search starts.
                            searchView.setQuery("", false)
                            searchView.isIconified = true
                        }
                    }
                    noInternetDialog.show(fragmentManager!!, "no_internet_dialog")
                }
                // Returning true marks the submit as handled, so the SearchView takes no default
                // submit action.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                return true
            }
        })
    }

    private fun showOriginalBlocks() {
        // Drops the search parameter before reloading, so loadBlocks(false) fetches the unfiltered
        // list. Needs blocks, searchBlocks and adapter already set, or the lateinit access throws.
        navDoc!!.dataSource.params.remove("search")
        searchQuery = null
        searchBlocks.clear()
        adapterCollection.clear()
        // Refills the adapter from the unfiltered blocks so the list shows at once, before the
        // reload finishes.
        adapterCollection.addAll(blocks)
        adapter.notifyDataSetChanged()
        navView?.clearSearch()
        loadBlocks(false)
    }

    fun showSearchTextIfNecessary() {
        // When the menu is rebuilt with a query still held, this puts the text back and expands
        // the view. clearFocus keeps the keyboard closed.
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, false)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    private fun trackSearchEvent() {
        val crashData = CrashData.fromAppContext()
        val event: Event = SearchEvent(false)
        // Logs only when the event is trackable and tracking is not turned off.
        if (CrashData.isTrackable(event) && !CrashData.isTrackingDisabled()) {
            crashData.log(event)
        }
    }

    companion object
}
