/*
 * Dialog asking the user to unmute, with a translated title, hint and button labels. On unmute it
 * stores a new DialogResult under UNMUTE_ACTION in the previous back stack entry's saved state and
 * then dismisses; cancel only dismisses. The binding lives between onViewCreated and
 * onDestroyView, and onStart sizes the window.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import internal.TrHelper

class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {

    private var _binding: DialogVideoCallUnmuteBinding? = null

    private val binding get() = checkNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallUnmuteBinding.bind(view)

        val translator = TrHelper.getInstance()

        binding.title.text = translator.translate("video_calls.unmute_modal.title")
        binding.subtitle.text = translator.translate("video_calls.unmute_modal.hint")
        binding.unmute.text = translator.translate("video_calls.unmute")
        binding.cancel.text = translator.translate("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // Hand the result back to the screen that opened this dialog.
            val controller = NavHostFragment.findNavController(this)
            // Each tap stores a fresh DialogResult with a new random UUID and handled false, so
            // the receiver can tell repeated results apart. If there is no previous entry, nothing
            // is stored, but the dialog still closes.
            controller.previousBackStackEntry?.savedStateHandle?.set("UNMUTE_ACTION", DialogResult())
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val localDialog = dialog
        if (localDialog != null) {
            // Three quarters of the screen width, for example 720 px becomes 540, and height wraps
            // the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            localDialog.window?.setLayout(width, height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the listeners while the binding is still set, since reading binding after _binding
        // is nulled throws.
        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)
        _binding = null
    }
}
