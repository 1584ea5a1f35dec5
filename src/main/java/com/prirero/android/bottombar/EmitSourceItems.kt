/*
 * Looks up a stored response for a service, keyed by the parameters' hash and the active event id,
 * and emits the first item list decoded from it, or null.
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

internal suspend fun FlowCollector<List<BottomNavItem>?>.emitSourceItems(
    requestClient: PrireRoRepository,
    service: String,
    parameters: Map<String, Any?>
) {
    // Storage is keyed only by this hash, so equal parameter maps share one entry.
    val parametersHash = parameters.hashCode()
    // An empty id is used while no event is active.
    val eventId = requestClient.event?.appEIDPID ?: ""
    val reference = BottomNavItemListReference()
    val flow = BottomNavItemFlow(
        ServiceNameFlow(
            requestClient.storage().httpService().fetch(service, parametersHash, eventId)
                .map { it?.let { stored -> ServiceName(stored.body) } }
                .distinctUntilChanged()
        ),
        reference
    ).flowOn(requestClient.ioDispatcher())
    // Only the first decoded list is taken; null is emitted if the flow completes without one.
    emit(flow.firstOrNull())
}
