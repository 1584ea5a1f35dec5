/*
 * Navigates to the event list fragment. Its argument bundle is built once at construction from the
 * two reload flags and returned unchanged on every getArguments call.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import com.reckitt.eventapp.R
import shared.NavigationAction

class ToFragmentEventListAction(reloadEvents: Boolean, reloadAgenda: Boolean) :
    NavigationAction {

    private val bundle: Bundle

    init {
        bundle = EventListFragment.Companion.buildArguments(reloadEvents, reloadAgenda)
    }

    override fun getArguments(): Bundle {
        return bundle
    }

    override fun getActionId(): Int {
        return R.id.to_fragment_event_list
    }
}
