/*
 * Shows an expandable list of filter groups and lets the user pick values in each one, backed by
 * RemoteFiltersViewModel. Adapter callbacks change viewModel.selectedFilters and push a copy into
 * mutableUiState; collecting uiState then redraws the list through handleState. Done writes the
 * selection into filtersStore under filtersKey. Clear all empties the selection and removes that
 * key. Both then log a FilterEvent and pop the back stack. The binding and adapter callbacks are
 * set in onViewCreated and released in onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.reckitt.eventapp.R
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.FilterEvent
import kotlinx.coroutines.flow.update
import o.AnalyticsManager
import o.FilterSet
import shared.FiltersAdapter
import shared.FiltersUiState
import internal.TrHelper
import shared.RemoteFiltersViewModel
import o.ViewUtils

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {
    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: RemoteFiltersViewModel by viewModels { RemoteFiltersViewModel.Factory(navDoc) }
    /**
     * Lazy, so contrastModeHelper is first read in onViewCreated rather than when the fragment is
     * constructed.
     */
    private val filtersAdapter: FiltersAdapter by lazy { FiltersAdapter(contrastModeHelper) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without this, onCreateOptionsMenu is not called and the Done and Clear all items never
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    internal fun handleState(state: FiltersUiState) {
        ViewUtils.setVisibility(binding.loadingProgressBar, state.visibility)
        // Both lists are replaced as a whole and every row is redrawn; row order follows the maps'
        // iteration order.
        filtersAdapter.groups = state.groups.entries.toList()
        filtersAdapter.selections = state.selections.entries.toList()
        filtersAdapter.notifyDataSetChanged()

        // Expands indices 0 to groupCount-1. Nothing collapses groups when expanded is false, so
        // groups that are already open stay open.
        if (state.expanded) {
            (0 until filtersAdapter.groupCount).forEach {
                binding.filtersList.expandGroup(it)
            }
        }
    }

    private fun inflateActionBar() {
        inflateMenu(R.menu.remote_filter_menu)?.also { menu ->
            menu
                .findItem(R.id.menu_done)
                .apply {
                    title = TrHelper.getInstance().translate("general.done")
                    setOnMenuItemClickListener {
                        // Store the current selection under this screen's key
                        val filtersKey = viewModel.filtersKey
                        val filterSet = FilterSet(viewModel.selectedFilters)
                        // The store's map is copied and this key overwritten, so update publishes
                        // a new map instead of changing the old one in place.
                        viewModel.filtersStore.mutableFilters.update { filters ->
                            filters.toMutableMap().apply { put(filtersKey, filterSet) }
                        }
                        saveFiltersAndPopBack()
                        true
                    }
                }

            menu
                .findItem(R.id.menu_clear_all)
                .apply {
                    title = TrHelper.getInstance().translate("filters.clear_all")
                    setOnMenuItemClickListener {
                        // Drops both the local selection and the stored entry, so a later Done
                        // cannot restore stale values.
                        viewModel.selectedFilters = mutableMapOf()
                        viewModel.filtersStore.removeFilters(viewModel.filtersKey)
                        saveFiltersAndPopBack()
                        true
                    }
                }

            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRemoteFilterBinding.bind(view)
        themeUIForContrastMode(binding)
        binding.filtersList.setAdapter(filtersAdapter)
        // Keeps the group key with an empty list instead of removing it, and does not set dirty.
        filtersAdapter.onClear = { group ->
            viewModel.selectedFilters[group] = emptyList()
            viewModel.mutableUiState.update { it.copy(selections = viewModel.selectedFilters.toMutableMap()) }
        }
        filtersAdapter.onToggle = { group, value ->
            viewModel.dirty = true
            val values = viewModel.selectedFilters[group]?.toMutableList()
            if (values == null) {
                viewModel.selectedFilters[group] = listOf(value)
            } else {
                if (values.contains(value)) {
                    values.remove(value)
                } else {
                    values.add(value)
                }
                viewModel.selectedFilters[group] = values
            }
            viewModel.mutableUiState.update { it.copy(selections = viewModel.selectedFilters.toMutableMap()) }
        }

        // Scoped to the view lifecycle and suspended below STARTED, so handleState never touches
        // binding after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                handleState(it)
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        // The adapter is a fragment field that survives view recreation; its callbacks are cleared
        // here and set again in onViewCreated.
        filtersAdapter.onClear = null
        filtersAdapter.onToggle = null
        super.onDestroyView()
    }

    private fun saveFiltersAndPopBack() {
        trackFilterEvent()
        findNavController().popBackStack()
    }

    private fun trackFilterEvent() {
        val anlTrcker = AnalyticsManager.getInstance()
        // dirty becomes true only through onToggle, not through a group clear or Clear all.
        val event = FilterEvent(true, viewModel.dirty)
        // Dispatched only when the event is valid and do-not-track is off.
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            anlTrcker.dispatch(event)
        }
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        // Default appearance keeps the layout's backgrounds; any other appearance paints the
        // container and the list with Background3, falling back to black.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        binding.filtersCL.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.BLACK))
        binding.filtersList.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.BLACK))
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc) = bundleOf("nav_doc" to doc)
    }
}
