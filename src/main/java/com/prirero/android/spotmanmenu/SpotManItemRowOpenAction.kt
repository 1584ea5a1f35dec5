/*
 * Click action for a menu item that hands its navigation events and target to NavigationManager,
 * reading the fragment's context only when invoked.
 */
package com.prirero.android.spotmanmenu

import o.MenuEntries
import core.NavigationManager

internal class SpotManItemRowOpenAction(
    private val item: MenuEntries.Item,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {

    override fun invoke() {
        NavigationManager.triggerEvents(
            item.navEvents,
            null,
            item.target,
            fragment.context,
        )
    }
}
