/*
 * Shows a spinner beside the compressing-video label in a dialog that the user cannot dismiss; its
 * view is built in code rather than inflated, and newInstance creates it.
 */
package com.prirero.android.fragments.dialogs.feed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.reckitt.eventapp.R

/** Shown while a picked video is prepared for sending: a spinner and "Compressing video…"; not cancelable. */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off cancelable means neither back nor a touch outside closes the dialog, so only
        // code that calls dismiss can remove it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Turns 16 dp into pixels, so a density of 2.0 gives 32 px of padding on every side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                id = R.id.compressing_video_text
                setText(R.string.compressing_video)
                // Only left padding is set, which keeps the label clear of the spinner.
                setPadding(padding, 0, 0, 0)
            })
        }
    }

    companion object {
        /**
         * With JvmStatic, Java callers can write CompressingVideoDialog.newInstance() without
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(): CompressingVideoDialog = CompressingVideoDialog()
    }
}
