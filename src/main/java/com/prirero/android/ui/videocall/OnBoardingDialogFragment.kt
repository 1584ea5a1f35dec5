package com.prirero.android.ui.videocall

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import common.DialogBuilder
import internal.TrHelper
import o.LocalRepository

/**
 * The video call's first screen (the start of its navigation graph, given the call's session and
 * conversation ids): sets up the call's repository and asks to join. Joining puts the session
 * online; cancelling closes the call's task.
 */
class OnBoardingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalRepository.setup(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tr = TrHelper.getInstance()
        return DialogBuilder(requireContext())
            .setPositiveButton(tr.translate("video_calls.labels.join")) { _, _ ->
                LocalRepository.getInstance()?.state?.isSessionOnline = true
                findNavController().navigate(com.reckitt.eventapp.R.id.fragment_video_call)
            }
            .setNegativeButton(tr.translate("video_calls.dismiss.cancel_action")) { _, _ ->
                requireActivity().finishAndRemoveTask()
            }
            .create()
    }

    companion object {
        const val SESSION_ID_KEY = "session_id"
        const val CONVERSATION_ID_KEY = "conversation_id"

        @JvmStatic
        fun createArguments(sessionId: String, conversationId: String): Bundle =
            bundleOf(SESSION_ID_KEY to sessionId, CONVERSATION_ID_KEY to conversationId)
    }
}
