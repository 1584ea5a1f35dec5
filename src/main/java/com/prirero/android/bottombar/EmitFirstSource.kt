/*
 * Looks up stored data for id under the active event and emits a single decoded bottom navigation
 * item list, or null.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

suspend fun FlowCollector<List<BottomNavItem>?>.emitFirstSource(helper: PrireRoRepository, id: String) {
    // An empty id is used while no event is active.
    val appEIDPID = helper.event?.appEIDPID ?: ""
    // Nulls are skipped, and the first decoded value ends collection. The result is null if none
    // arrives. Fetching and decoding run on helper.ioDispatcher().
    val appID = DecodedFlow(
        SourceValueFlow(helper.storage().httpService().fetch(id, 0, appEIDPID).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()),
        BottomNavItemListReference()
    )
        .flowOn(helper.ioDispatcher())
        .firstOrNull()
    emit(appID)
}
