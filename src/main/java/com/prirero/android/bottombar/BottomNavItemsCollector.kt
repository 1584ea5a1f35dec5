/*
 * Last stage of the item pipeline: each emitted list is handed to the view model's
 * bottomNavItems.update, so downstream observers see it.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavItemsCollector(private val model: BottomNavigationViewModel) :
        FlowCollector<List<BottomNavItem>> {
    override suspend fun emit(value: List<BottomNavItem>) {
        model.bottomNavItems.update(value)
    }
}
