/*
 * Wraps an upstream flow of item lists, so collecting it routes every list through
 * ItemsMappingCollector before it reaches the caller's collector. Nothing runs until collect.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemsMappingFlow(
        private val flow: Flow<List<BottomNavItem>>,
        private val model: BottomNavigationViewModel
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        return flow.collect(ItemsMappingCollector(collector, model))
    }
}
