/*
 * Shows a participant list in a bottom sheet, fed by a fragment-scoped PaxListViewModel whose
 * paxList updates reach a RecyclerView through the adapter's differ. Views are reached through a
 * binding that exists only between onCreateView and onDestroyView. Both observers are tied to the
 * view lifecycle, so they stop when the view goes away. The close button navigates up, while a
 * dismissEvent closes the sheet and then asks the host activity for picture-in-picture.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.reckitt.eventapp.R
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import common.AppServices
import common.ColorResolver
import common.DividerDecoration
import common.LongTaskCoordinator
import common.PaxListAdapter
import common.PaxListViewModel
import common.PictureInPictureHost

class PaxListDetailBottomSheetFragment(
    private val coordinator: LongTaskCoordinator = AppServices.longTaskCoordinator,
) : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment, so the same instance outlives a destroyed and recreated view.
     */
    private val viewModel by viewModels<PaxListViewModel>()

    private var _binding: DialogVideoCallPaxListBinding? = null

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PaxListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built once per fragment instance and reused when the view is recreated,
        // so on later views it is only attached again below.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }

        with(binding.list) {
            setAdapter(this@PaxListDetailBottomSheetFragment.adapter)
            // add divider only if a list was freshly created
            if (binding.list.itemDecorationCount == 0) {
                addItemDecoration(
                    DividerDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                        // When the drawable does not resolve, setDrawable is skipped and the
                        // decoration keeps the drawable it was built with.
                        ColorResolver.getDrawable(requireContext(), R.drawable.divider_line_pax_list)?.let {
                            setDrawable(it)
                        }
                    }
                )
            }
        }

        binding.title.text = AppServices.strings.get("video_calls.labels.participants")
        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }

        // Submitting through the differ lets the adapter compute item changes against the previous
        // list instead of replacing everything.
        viewModel.paxList.observe(viewLifecycleOwner) { appointmentPaxList ->
            adapter.differ.submitList(appointmentPaxList)
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
            enterPictureInPicture()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.close.setOnClickListener(null)
        _binding = null
    }

    /**
     * The as? cast gives null when there is no activity or it does not implement
     * PictureInPictureHost, and then no request is made.
     */
    private fun enterPictureInPicture() {
        (activity as? PictureInPictureHost)?.requestPictureInPicture()
    }
}
