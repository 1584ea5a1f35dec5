/*
 * Tells the loader to mark its source consumed, without emitting anything to the collector.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<BottomNavItem>?>.markSourceConsumed(loader: SourceLoader) = loader.markConsumed()
