/*
 * Confirmation dialog shown before leaving a video call. It fills its title, message and both
 * buttons with translated text. On confirm it marks the session offline, starts leaving the call
 * on the tracked view model's scope and finishes the task, while the stay button only dismisses.
 * The binding exists only between onViewCreated and onDestroyView, and onStart sizes the dialog
 * window.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import internal.TrHelper
import kotlinx.coroutines.launch
import o.LocalRepository
import o.PipActivityTracker
import shared.TaskFinishSignaling

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

    private var _binding: DialogVideoCallHangUpBinding? = null

    /**
     * Throws IllegalStateException if read outside the view's lifetime, while _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallHangUpBinding.bind(view)

        val translator = TrHelper.getInstance()

        binding.title.text = translator.translate("video_calls.dismiss.title")
        binding.subtitle.text = translator.translate("video_calls.dismiss.message")
        binding.hangUp.text = translator.translate("video_calls.dismiss.confirm_action")
        binding.stay.text = translator.translate("video_calls.dismiss.cancel_action")

        binding.hangUp.setOnClickListener {
            // If the host activity does not implement TaskFinishSignaling, the click does nothing
            // and the dialog stays open.
            val activity = activity as? TaskFinishSignaling
            if (activity != null) {
                val repository = LocalRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                repository.state.isSessionOnline = false
                // Leave the call before closing the video call screen.
                val viewModel = PipActivityTracker.getLifecycle()
                // leave() runs asynchronously on the view model's own scope and dispatcher, so
                // finishTask on the next line does not wait for it to complete.
                viewModel.scope.launch(viewModel.dispatcher) {
                    viewModel.leave()
                }
                activity.finishAndRemoveTask()
            }
        }

        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val localDialog = dialog
        if (localDialog != null) {
            // Width is three quarters of the screen width, for example 1080 px becomes 810, and
            // height wraps the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            localDialog.window?.setLayout(width, height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before _binding is nulled, because after that any read of binding
        // would throw.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)
        _binding = null
    }
}
