package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import core.PrireRoRepository
import o.ApiClient

/**
 * Emits the first stored response for an endpoint, parsed as [T]
 * @param collector Receives the parsed response, or null if there is none
 * @param endpoint The endpoint whose stored response is read
 * @param bodyWithRequiredParams the request body; its hash code selects the stored response
 */
suspend inline fun <reified T> PrireRoRepository.predictBlockLoader(
    collector: FlowCollector<T?>,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>
) {
    // Only the body's hash code is part of the key, so two bodies that are equal as maps select
    // the same stored response.
    val bodyWithRequiredParamsHashcode = bodyWithRequiredParams.hashCode()
    // Responses are keyed by app only when the repository uses app scope; otherwise the app part
    // of the key is empty.
    val appEIDPID = this.event?.appEIDPID ?: ""
    // The anonymous subclass keeps the full generic type of the reified T for Jackson, which a
    // plain class literal would erase.
    val typeRef = object : TypeReference<T>() {}
    // Only the first value is taken, so observing stops after one item; null is emitted if the
    // flow ends without a value.
    collector.emit(this.storage().httpService().fetch(endpoint, bodyWithRequiredParamsHashcode, appEIDPID).map { it?.body }.distinctUntilChanged().map {
        // Parsing runs on the IO context, because flowOn applies to everything upstream of it.
        it?.let { json -> ApiClient.objectMapper().readValue(json, typeRef) }
    }.flowOn(this.ioDispatcher()).firstOrNull())
}
