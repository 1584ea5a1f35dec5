/*
 * Click action for a new-profile entry that passes its navigation events and target to
 * NavigationManager with the fragment's context, read when invoked.
 */
package com.prirero.android.spotmanmenu

import o.MenuEntries
import core.NavigationManager

internal class SpotManNewProfileOpenAction(
    private val entry: MenuEntries.NewProfile,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {

    override fun invoke() {
        NavigationManager.triggerEvents(
            entry.navEvents,
            null,
            entry.target,
            fragment.context
        )
    }
}
