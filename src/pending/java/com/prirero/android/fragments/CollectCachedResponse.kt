package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

suspend fun FlowCollector<List<Map<String, Any?>>>.collectCachedResponse(
    client: ApiClient,
    url: String,
    payload: Map<String, Any?>
) {
    // The key depends only on payload contents, so equal payloads share a cache entry.
    val cacheKey = payload.hashCode()
    // The event may not be set yet; fall back to an empty id.
    val eventId = try {
        client.event.getAppEIDPID()
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val typeRef = MapListTypeReference()

    // Consecutive identical cache rows are filtered out before parsing.
    val dataFlow = client.database.cacheDao()
        .observeCache(url, cacheKey, eventId)
        .distinctUntilChanged()
        .let { ServiceNameFlow(it) }
        .let { ParsedFlow(it, typeRef) }
        .flowOn(client.context)

    // Only the first value is taken, then the cache is no longer observed.
    emit(dataFlow.firstOrNull())
}
