package com.prirero.android.spotmanmenu

import o.MenuEntries
import o.Navigation

internal class SpotManNewProfileOpenAction(
    private val entry: MenuEntries.NewProfile,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {

    /**
     * Uses the entry's own events and target, with the context the fragment has when the action is
     * clicked.
     */
    override fun invoke() {
        Navigation.Dispatcher.dispatch(
            entry.navEvents,
            null,
            entry.target,
            fragment.context
        )
    }
}
