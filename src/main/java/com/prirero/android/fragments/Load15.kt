/*
 * Looks up a cached HTTP response keyed by path, parameter hash and event tag, then decodes its
 * body as a JSON map on the I/O dispatcher and emits that single result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import o.ApiClient
import core.PrireRoRepository

@Suppress("NOTHING_TO_INLINE")
inline suspend fun FlowCollector<Any?>.load15(client: PrireRoRepository, path: String, params: Map<String, Any?>) {
    // Map hash codes ignore entry order, so equal maps share a cache key.
    val paramsHash = params.hashCode()
    // Cached entries are scoped to the current event, if one is set
    val cacheTag = client.event?.appEIDPID ?: ""
    val typeRef = object : TypeReference<Map<String, Any?>>() {}

    val flow = client.storage().httpService().fetch(path, paramsHash, cacheTag)
        .distinctUntilChanged()
        .map { e -> e?.body?.let { ApiClient.objectMapper().readValue(it, typeRef) } }
        .flowOn(client.ioDispatcher())
    // The collector receives null when the fetch yields no value or the entry has no body.
    emit(flow.firstOrNull())
}
