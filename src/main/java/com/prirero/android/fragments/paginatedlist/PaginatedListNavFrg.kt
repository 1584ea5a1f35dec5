/*
 * Shows a paged, searchable and filterable list described by the fragment's nav document, joining
 * a PaginatedListViewModel to a PaginatedListAdapter inside a RecyclerView. The view model holds
 * the query, the filters and the refresh state. Search text, pull-to-refresh and filter taps feed
 * into it, and the fragment collects its result, refresh and invalidation flows to drive the
 * adapter and the progress indicators. The adapter's load state decides whether the list or a
 * translated empty-state title is shown. Views are reachable only between onViewCreated and
 * onDestroyView, so any code that reads binding must run in that window.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import common.PaginatedListAdapter
import common.PaginatedListViewModel
import common.hideKeyboard
import common.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import o.AnalyticsManager

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {
    companion object {
        /**
         * Stores the doc under the "nav_doc" key, giving callers an arguments bundle for this
         * fragment built from a NavDoc alone.
         */
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc): Bundle = bundleOf("nav_doc" to doc)
    }

    /**
     * Assigned in onViewCreated and cleared in onDestroyView, so the fragment does not keep
     * destroyed views alive.
     */
    private var _binding: FragmentPaginatedListNavBinding? = null

    /**
     * Throws if read outside the onViewCreated to onDestroyView window, for example by a collector
     * that is still running after the view is gone.
     */
    internal val binding: FragmentPaginatedListNavBinding get() = _binding!!

    /**
     * The factory receives navDoc, so the view model is built from this fragment's own document
     * and outlives view recreation; initSearchMenu relies on this to restore the stored query.
     */
    private val viewModel: PaginatedListViewModel by viewModels {
        PaginatedListViewModel.Factory(navDoc)
    }

    /**
     * The lazy adapter is shared across view recreations, and onDestroyView only detaches it from
     * the list. Taps on rows with null info do nothing; other taps run the nav doc's event specs
     * with the row's raw data.
     */
    internal val paginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            itemClickListener = object : PaginatedListAdapter.ItemClickListener {
                override fun onItemClick(info: BaseRowInfo?) {
                    if (info != null) {
                        executeEvents(navDoc.navEventSpecs, info.rawData)
                    }
                }
            }
        }
    }

    // Pauses image loading while the list is dragged and resumes it once idle
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> Glide.with(requireContext()).pauseRequests()

                RecyclerView.SCROLL_STATE_IDLE -> Glide.with(requireContext()).resumeRequests()
            }
        }
    }

    /**
     * Tells the base class that this fragment supplies an options menu, which leads to
     * onCreateOptionsMenu.
     */
    override fun providesOptionsMenu(): Boolean = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Search, filters and theming are set up only when inflateMenu returns a menu. The search
        // item is looked up in that returned menu, while the filter trigger is looked up in the
        // host menu.
        inflateMenu(R.menu.menu_paginated_list)?.let { searchMenu ->
            initSearchMenu(searchMenu)
            initFiltersMenu(menu)
            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.menu_search) ?: return
        (MenuItemCompat.getActionView(menuItem) as? SearchView)?.apply {
            Themer.applySearchView(this, ContrastModeColor.Primary)

            // The query listener is attached further down, so restoring the text here with submit
            // set to true does not run viewModel.search again. Setting isIconified to false
            // expands the view, and clearFocus keeps the keyboard closed.
            if (viewModel.queryFlow.value.isNotEmpty()) {
                setQuery(viewModel.queryFlow.value, true)
                isIconified = false
                clearFocus()
            }

            // Gaining focus dispatches a SearchEvent only when the event is valid and do-not-track
            // is off. Losing focus with empty text collapses the view.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val analytics = AnalyticsManager.getInstance()
                    val event: Event = SearchEvent(false)
                    if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
                        analytics.dispatch(event)
                    }
                } else {
                    if (query.isEmpty()) {
                        onActionViewCollapsed()
                    }
                }
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.search(query)
                    activity.hideKeyboard()
                    clearFocus()
                    return true
                }

                // Every keystroke searches, so on submit the view model already has the text.
                // Submit then repeats that search and also closes the keyboard.
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.search(newText)
                    return true
                }
            })
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    private fun addFiltersMenu(filterItem: MenuItem?) {
        filterItem ?: return

        // The icon shows the selected state when any filter has a non-null, non-empty value. For
        // example, values "" and "x" give selected, while all-empty or null values give
        // unselected.
        val hasFilters = viewModel.filtersFlow.value.filters.any {
            !it.value.isNullOrEmpty()
        }
        val iconRes = if (hasFilters) {
            R.drawable.ic_filter_selected
        } else {
            R.drawable.ic_filter_unselected
        }
        filterItem.setIcon(iconRes)
        Themer.applyMenuItem(filterItem, ContrastModeColor.Primary)

        filterItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentPaginatedListNavBinding.bind(view)

        themeUIForContrastMode(binding)

        // A pull emits true on refreshing and Unit on refreshRequests. The spinner itself is set
        // only from isRefreshing, which is collected below.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshing.tryEmit(true)
            viewModel.refreshRequests.tryEmit(Unit)
        }

        binding.list.apply {
            adapter = paginatedListAdapter
            addOnScrollListener(scrollListener)
            // Uses a two-column vertical grid when the nav doc asks for a grid layout, and a
            // single-column vertical list otherwise.
            layoutManager = if (navDoc.useGridLayout()) {
                GridLayoutManager(
                    context,
                    2,
                    RecyclerView.VERTICAL,
                    false
                )
            } else {
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            }
        }

        // launchWhenStarted pauses collection while the view is below STARTED, so invalidations
        // refresh the adapter only while the screen is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dataInvalidations.collect {
                invalidateDataSource()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isRefreshing.collect {
                binding.refreshLayout.isRefreshing = it
            }
        }

        // This is plain launch rather than launchWhenStarted, so results reach the progress bar
        // and the adapter from view creation onward.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.results.collect { result ->
                binding.loadingProgressBar.setVisible(result.loading)

                result.data?.let { paginatingData ->
                    paginatedListAdapter.submitData(paginatingData)
                }
            }
        }

        // Only changes in the mapped load state reach handleLoadState, and collectLatest cancels a
        // handler that is still running when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            paginatedListAdapter.loadStateFlow
                .map { it.AudioAttributesCompatParcelizer }
                .distinctUntilChanged()
                .collectLatest(::handleLoadState)
        }
    }

    /**
     * The adapter and the scroll listener are detached before _binding is cleared, because binding
     * throws once it is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        _binding = null
    }

    /**
     * An Error state hides the list and shows the title. Any other state shows the list and hides
     * the title.
     */
    private fun handleLoadState(uiState: LoadState) {
        binding.list.setVisible(uiState !is LoadState.Error)
        binding.noDataLayout.noDataTitle.setVisible(uiState is LoadState.Error)

        if (uiState is LoadState.Error) {
            // Both no-results errors share the noresults key, while NoData and any other error use
            // the nocontents key.
            binding.noDataLayout.noDataTitle.text = when (uiState.error) {
                PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.title")
                PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.noresults.title")
                PaginatedListError.NoData -> trHelper.translate("list_nav.nocontents.title")
                else -> trHelper.translate("list_nav.nocontents.title")
            }
        }
    }

    private fun showFilterFragment() {
        findNavController().navigate(
            R.id.to_fragment_remote_filter,
            RemoteFiltersFragment.bundleFromNavDoc(navDoc),
            null,
            null
        )
    }

    internal fun invalidateDataSource() {
        // Asks the paging adapter to reload its data from scratch. The dataInvalidations flow uses
        // this to trigger a reload.
        paginatedListAdapter.refresh()
    }

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        // In the default appearance the layout's own styling is kept. Any other mode recolors the
        // list background and the empty-state title.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        Themer.applyView(binding.list, NullNode.instance, ContrastModeColor.Background4)
        Themer.applyText("", binding.noDataLayout.noDataTitle, NullNode.instance, ContrastModeColor.Foreground1)
    }
}
