package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

/** Emits the first stored response for this request, or null if there is none. */
suspend inline fun <reified T> ApiClient.loadFirst(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    collector: FlowCollector<T?>,
) {
    // Equal body maps hash equally, so they look up the same stored response.
    val requestHash = bodyWithRequiredParams.hashCode()
    val contextId = if (usesEid()) dsContext().appEIDPID else ""
    // Reified inlining lets this anonymous subclass keep the full generic T, such as List<X>.
    val typeRef = object : TypeReference<T>() {}
    val cachedFlow = database().serviceNames().query(endpoint, requestHash, contextId)
        .distinctUntilChanged()
    val firstValue = ServiceNameTextFlow(cachedFlow)
        .let { jsonFlow -> TypedDecodingFlow(jsonFlow, typeRef).flowOn(ioContext()) }
        .firstOrNull()
    collector.emit(firstValue)
}
