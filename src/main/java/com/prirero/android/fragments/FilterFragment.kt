/*
 * Keeps the checked choices as a map from group position to a set of child positions, filled from
 * the document's saved choices when the screen is created. Each row tap toggles one position in
 * that map and redraws the list. Done and Clear all both end in returnDocument, which rewrites the
 * document's choices from the map, puts the document on the previous back stack entry and pops
 * this screen. Clear all first empties the map and sends a local broadcast built from the list's
 * id.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentFilterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.patched.ArrayMap
import com.reckitt.eventapp.R
import internal.TrHelper
import o.FilterExpandableAdapter

/**
 * The filter screen of a filterable list: each filter of the list's document as a group, its
 * choices as checkable rows. Done hands the document with the checked choices back to the list
 * (FilterableNavFragment.FILTERS_KEY); Clear all empties the choices and tells the list so.
 */
class FilterFragment : Fragment(R.layout.fragment_filter) {
    /**
     * Both arguments are read on each access from the bundle that filterArgs builds.
     */
    private val navDocId: String? get() = requireArguments().getString(NAV_DOC_ID_ARG)
    private val document: FiltersDocument?
        get() = requireArguments().getSerializable(FILTERS_DOCUMENT_ARG) as FiltersDocument?
    private val selected = ArrayMap<Int, HashSet<Int>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Copies each group's choices into a new set, so toggles change only `selected` until
        // returnDocument writes them back.
        document?.selectedFilterChoices?.forEach { (group, choices) -> selected[group] = HashSet(choices) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentFilterBinding.bind(view)
        // Without a document the list's rows have not loaded yet: nothing to choose from.
        binding.loadingProgressBar.visibility = if (document == null) View.VISIBLE else View.GONE
        // The adapter gets the same `selected` map that the child click listener changes, and
        // notifyDataSetChanged redraws the list after each change.
        val adapter = FilterExpandableAdapter(requireContext(), document?.availableFilters, selected)
        binding.filtersList.setAdapter(adapter)
        (0 until adapter.groupCount).forEach { binding.filtersList.expandGroup(it) }
        binding.filtersList.setOnChildClickListener { _, _, group, child, _ ->
            val choices = selected.getOrPut(group) { HashSet() }
            // Toggles the tapped choice: remove returns true only when the choice was checked, and
            // otherwise it is added. Tapping child 2 of group 0 twice turns {2} into {} and back
            // into {2}. Returning true marks the click as handled.
            if (!choices.remove(child)) choices.add(child)
            adapter.notifyDataSetChanged()
            true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.remote_filter_menu, menu)
        menu.findItem(R.id.menu_done).apply {
            title = TrHelper.getInstance().translate("general.done")
            setOnMenuItemClickListener { returnDocument(); true }
        }
        menu.findItem(R.id.menu_clear_all).apply {
            title = TrHelper.getInstance().translate("filters.clear_all")
            setOnMenuItemClickListener {
                // The map is emptied before returnDocument, so the document goes back with no
                // choices.
                selected.clear()
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent(navDocId + "doc_of_filters_with_choices"))
                returnDocument()
                true
            }
        }
        Themer.applyMenu(menu, ContrastModeColor.Primary)
    }

    /** Writes the checked choices into the document and hands it to the list screen below. */
    private fun returnDocument() {
        // Read once into a local, so the same object is cleared, filled and handed back.
        val document = document
        if (document != null) {
            document.selectedFilterChoices.clear()
            selected.forEach { (group, choices) ->
                if (choices.isNotEmpty()) document.selectedFilterChoices[group] = choices.sorted()
            }
            findNavController().previousBackStackEntry?.savedStateHandle?.set(FilterableNavFragment.FILTERS_KEY, document)
        }
        // Runs whether or not the document was handed back.
        findNavController().popBackStack()
    }

    companion object {
        private const val NAV_DOC_ID_ARG = "nav_doc_id"
        private const val FILTERS_DOCUMENT_ARG = "filters_document"

        @JvmStatic
        fun filterArgs(navDocId: String?, document: FiltersDocument?): Bundle =
            bundleOf(NAV_DOC_ID_ARG to navDocId, FILTERS_DOCUMENT_ARG to document)
    }
}
