package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

internal suspend fun FlowCollector<List<BottomNavItem>?>.emitSourceItems(
    requestClient: ApiClient,
    service: String,
    parameters: Map<String, Any?>
) {
    // The cache is keyed by the hash, so maps with equal contents match the same row.
    val parametersHash = parameters.hashCode()
    // The event is set late and may not be available yet
    val eventId = try {
        requestClient.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val reference = BottomNavItemListReference()
    val flow = BottomNavItemFlow(
        ServiceNameFlow(
            requestClient.database.cacheDao()
                .observe(service, parametersHash, eventId)
                .distinctUntilChanged()
        ),
        reference
    ).flowOn(requestClient.dispatcher)
    // Only the first value is taken; null is emitted if the flow completes empty.
    emit(flow.firstOrNull())
}
