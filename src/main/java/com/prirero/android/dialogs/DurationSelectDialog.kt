/*
 * Shows a cancelable list dialog of meeting durations and passes the tapped entry to a listener.
 * The adapter fills the list, and a tap reads the entry's values map, then sends its duration and
 * title before dismissing. onDestroyView releases both references.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.fragment.app.DialogFragment

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi

import common.DialogBuilder
import internal.ServiceLocator
import internal.TrHelper

/**
 * The adapter and listener must be set before the dialog is created. Their getters throw
 * NullPointerException while unset; a dialog the system rebuilds without its adapter closes.
 */
class DurationSelectDialog(
    val trHelper: TrHelper = ServiceLocator.getTrHelper()
) : DialogFragment() {

    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.TemplatedValues>? = null
    /**
     * Non-null views of the backing fields; they throw again once onDestroyView has cleared the
     * fields.
     */
    private val durationsAdapter get() = _durationsAdapter!!

    private var _durationSelectDialogListener: DurationListener? = null
    private val durationSelectDialogListener get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: DurationListener?) {
        _durationSelectDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (_durationsAdapter == null) dismiss()
        return DialogBuilder(activity!!)
                .setTitle(trHelper.translate("newmeeting_nav.select_duration"))
                .setCancelable(true)
                .setAdapter(_durationsAdapter) { _, index ->
                    val duration = durationsAdapter.getItem(index)!!
                    // The duration is whatever CouchTyper.toIntegerOrNull returns for
                    // values["duration"], null included; a missing title is sent as an empty
                    // string.
                    with(duration) {
                        durationSelectDialogListener.onDurationSelected(
                                duration = CouchTyper.toIntegerOrNull(values["duration"]),
                                durationText = values["title"]?.toString() ?: ""
                        )
                    }
                    dismiss()
                }
                .create()
    }

    fun setDurationsAdapter(adapter: ArrayAdapter<NewMeetingNavUi.TemplatedValues>) {
        this._durationsAdapter = adapter
    }

    interface DurationListener {
        fun onDurationSelected(duration: Int?, durationText: String)
    }

    override fun onDestroyView() {
        // Both references are released with the view, so a recreated dialog needs the adapter and
        // listener set again before onCreateDialog.
        _durationsAdapter = null
        _durationSelectDialogListener = null
        super.onDestroyView()
    }
}
