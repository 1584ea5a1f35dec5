/*
 * Emits the first stored response for a request, decoded into T, or null when the stored flow ends
 * without a decodable value. Stored entries are unwrapped to their text, decoded on the IO
 * dispatcher, and collection stops after the first value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

/** Emits the first stored response for this request, or null if there is none. */
suspend inline fun <reified T> PrireRoRepository.loadFirst(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    collector: FlowCollector<T?>,
) {
    // The storage key is the map's hashCode, so bodies with equal entries share one stored
    // response.
    val requestHash = bodyWithRequiredParams.hashCode()
    // Without an event, an empty context id is used.
    val contextId = event?.appEIDPID ?: ""
    val typeRef = object : TypeReference<T>() {}
    // distinctUntilChanged drops consecutive equal entries.
    val cachedFlow = storage().httpService().fetch(endpoint, requestHash, contextId)
        .map { it?.let { stored -> ServiceName(stored.body) } }
        .distinctUntilChanged()
    val firstValue = ServiceNameTextFlow(cachedFlow)
        .let { jsonFlow -> TypedDecodingFlow(jsonFlow, typeRef).flowOn(ioDispatcher()) }
        .firstOrNull()
    collector.emit(firstValue)
}
