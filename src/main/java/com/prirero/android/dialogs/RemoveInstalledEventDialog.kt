package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.reckitt.eventapp.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel

import common.DialogBuilder
import internal.ServiceLocator

/**
 * Asks for confirmation before removing the installed event through the view model. A dialog the
 * system rebuilds (no-argument constructor) has no event to remove and closes.
 */
class RemoveInstalledEventDialog(private val viewModel: EventListViewModel?, private val event: PrireRoEvent?) : DialogFragment() {
    constructor() : this(null, null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (event == null) dismiss()
        val trHelper = ServiceLocator.getTrHelper()

        // Only OK removes the event. Cancel, back or touching outside dismisses it and leaves the
        // event installed.
        return DialogBuilder(requireActivity()).setCancelable(true)
                .setPositiveButton(trHelper.translate("general.ok")) { _, _ ->
                    event?.let { viewModel?.removeEvent(it) }
                }
                .setNegativeButton(trHelper.translate("general.cancel"), null)
                .setTitle(trHelper.translate("eventslist.alertdeletion.title"))
                .setMessage(trHelper.translate("eventslist.alertdeletion.message"))
                .setIcon(R.drawable.alert)
                .create()
    }
}
