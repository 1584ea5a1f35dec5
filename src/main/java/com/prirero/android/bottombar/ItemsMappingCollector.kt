/*
 * Middle stage: for each list, it triggers the view model's sanitizer, then registers the items
 * (positions and badges) and emits that same list downstream.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

class ItemsMappingCollector(
        private val collector: FlowCollector<List<BottomNavItem>>,
        private val model: BottomNavigationViewModel
) : FlowCollector<List<BottomNavItem>> {
    override suspend fun emit(value: List<BottomNavItem>) {
        model.sanitizer.trigger()
        collector.emit(model.registerItems(value))
    }
}
