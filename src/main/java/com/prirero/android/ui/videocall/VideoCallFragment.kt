/*
 * Runs the video call screen. When the view is created, it joins the call through the
 * fragment-scoped VideoCallViewModel and wires the buttons to the view model's mic and camera
 * toggles or to dialog destinations. While the view is at least started, it feeds the view model's
 * items into a two-column grid, and the first item also fills the picture-in-picture container.
 * The view model's events go to VideoCallStateCollector. The unmute dialog answers through this
 * destination's back stack saved state. The public show methods are the screen's reactions to the
 * moderator's events.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.reckitt.eventapp.R
import internal.TrHelper
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import o.LocalRepository
import o.ScrollableView
import o.VideoCallGridAdapter
import o.ViewUtils
import o.PipActivityTracker
import o.VideoCallActivity
import shared.TaskFinishSignaling
import shared.VideoCallViewModel

/**
 * The video call screen (declared nowhere in the first commit; written from VideoCallStateCollector
 * and FragmentVideoCallBinding): the call's tiles, the microphone, camera, picture-in-picture and
 * hang-up buttons, and the moderator's events (unmute request, muted, kicked out).
 */
class VideoCallFragment : Fragment(R.layout.fragment_video_call), ScrollableView {

    private val viewModel by viewModels<VideoCallViewModel>()

    private var _binding: FragmentVideoCallBinding? = null
    /**
     * Throws IllegalStateException outside the span from onViewCreated to onDestroyView, so taps
     * and collectors must not reach it once the view is gone.
     */
    private val binding get() = checkNotNull(_binding)

    /** A tap on a tile shows or hides the call's buttons. */
    override val tapHandler = ScrollableView.TapHandler {
        // The new state is the opposite of the hang-up button's, and all six buttons get it, so
        // they always show and hide together.
        val visible = binding.fabHangUp.visibility != View.VISIBLE
        listOf(binding.fabHangUp, binding.fabMute, binding.fabDisableCamera, binding.fabSwitchCamera, binding.fabPaxList, binding.fabPip)
            .forEach { ViewUtils.setVisible(it, visible) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentVideoCallBinding.bind(view)
        // Called on every view creation, so a recreated view asks the view model to join again.
        viewModel.join(requireContext())

        binding.fabHangUp.setOnClickListener { findNavController().navigate(R.id.dialog_video_call_hang_up) }
        binding.fabMute.setOnClickListener {
            viewModel.toggleMic()
            // The button look is read back from the view model after the toggle, so it reflects
            // the state that took effect.
            showSwitches()
        }
        binding.fabDisableCamera.setOnClickListener {
            viewModel.toggleCamera()
            showSwitches()
        }
        binding.fabPaxList.setOnClickListener { findNavController().navigate(R.id.dialog_video_call_pax_list) }
        binding.fabPip.setOnClickListener { (activity as? VideoCallActivity)?.enterPictureInPicture() }
        showSwitches()
        val grid = VideoCallGridAdapter(this)
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.videoCallRecyclerView.adapter = grid

        // The unmute dialog hands its result back through this entry's saved state.
        findNavController().getBackStackEntry(R.id.fragment_video_call).savedStateHandle.getLiveData<DialogResult>("UNMUTE_ACTION")
            .observe(viewLifecycleOwner) { result ->
                if (result != null && !result.handled) {
                    viewModel.setMicOn(true)
                    showSwitches()
                    // LiveData replays the last value to the observer of a recreated view. Storing
                    // the result back marked as handled lets the !handled check skip that replay,
                    // so the mic is not switched on twice.
                    findNavController().getBackStackEntry(R.id.fragment_video_call).savedStateHandle.set("UNMUTE_ACTION", DialogResult.markHandled(result))
                }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it starts again after
            // each stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The events get a child coroutine because collecting items below suspends for as
                // long as the block runs, so both flows are collected side by side.
                launch { viewModel.events.collect(VideoCallStateCollector(this@VideoCallFragment)) }
                viewModel.items.collect { items ->
                    grid.submitList(items)
                    // The first item is taken as the user's own tile. An empty list updates the
                    // grid and leaves the picture-in-picture container as it was.
                    val self = items.firstOrNull() ?: return@collect
                    binding.containerPip.name.text = self.userName
                    // Removing the old views first keeps exactly one video in the container each
                    // time the list is emitted again.
                    binding.containerPip.videoContainer.removeAllViews()
                    self.attach(binding.containerPip.videoContainer, onTop = true)
                }
            }
        }
    }

    /** The microphone and camera buttons show as activated while that switch is off. */
    private fun showSwitches() {
        // For example, mic on gives isActivated false, and mic off gives true.
        binding.fabMute.isActivated = !viewModel.isMicOn()
        binding.fabDisableCamera.isActivated = !viewModel.isCameraOn()
    }

    fun showUnmuteDialog() {
        findNavController().navigate(R.id.dialog_video_call_unmute)
    }

    fun showMuted() {
        showSwitches()
        Toast.makeText(requireContext(), TrHelper.getInstance().translate("video_calls.muted"), Toast.LENGTH_SHORT).show()
    }

    /** Removed by the moderator: the session goes offline and the call's task closes. */
    fun showKickedOut() {
        Toast.makeText(requireContext(), TrHelper.getInstance().translate("video_calls.kicked_out"), Toast.LENGTH_LONG).show()
        LocalRepository.getInstance()?.state?.isSessionOnline = false
        val lifecycle = PipActivityTracker.getLifecycle()
        // leave runs on the tracker's own scope and dispatcher rather than this view's lifecycle
        // scope, which ends as the task finishes just after.
        lifecycle.scope.launch(lifecycle.dispatcher) { lifecycle.leave() }
        (activity as? TaskFinishSignaling)?.finishAndRemoveTask()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes binding fail at once instead of touching views that no
        // longer exist.
        _binding = null
    }
}
