/*
 * Looks up a cached response keyed by the payload's hash and the current event id, then emits its
 * first parsed list of maps. Stored bodies are wrapped, repeated values dropped, nulls filtered
 * out, and the rest parsed.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

suspend fun FlowCollector<List<Map<String, Any?>>?>.collectCachedResponse(
    client: PrireRoRepository,
    url: String,
    payload: Map<String, Any?>
) {
    val cacheKey = payload.hashCode()
    // Without an active event, fall back to an empty id.
    val eventId = client.event?.appEIDPID ?: ""
    val typeRef = o.MapListTypeReference()

    // flowOn runs this whole upstream chain, including fetching and parsing, on the client's IO
    // dispatcher.
    val dataFlow = client.storage().httpService().fetch(url, cacheKey, eventId)
        .map { it?.let { stored -> ServiceName(stored.body) } }
        .distinctUntilChanged()
        .let { ServiceNameFlow(it) }
        .let { ParsedFlow(it, typeRef) }
        .flowOn(client.ioDispatcher())

    // firstOrNull stops collecting after one element and emits null when the chain completes
    // without one.
    emit(dataFlow.firstOrNull())
}
