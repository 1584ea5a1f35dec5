/*
 * Emits the first stored response body for an endpoint and parameter set, decoded as T on the
 * key's IO dispatcher, or null when none arrives.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.PrireRoRepository
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Falls back to the first cached response for [endpoint], decoded as [T], when loading fails.
 */
suspend inline fun <reified T : Any> FlowCollector<T?>.emitFirstOrNullOnError(
    e: Throwable,
    key: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any>
) {
    // Equal parameter maps give the same hash, so the lookup depends on content, not map identity.
    val requiredParamsHash = bodyWithRequiredParams.hashCode()
    val kind = key.event?.appEIDPID ?: ""
    // The anonymous subclass keeps the full reified T, generics included, so Jackson can decode
    // types like lists.
    val typeRef = object : TypeReference<T>() {}

    // firstOrNull stops collection after the first decoded body and skips null bodies; decode
    // failures are not caught.
    emit(
        key.storage().httpService().fetch(endpoint, requiredParamsHash, kind)
            .distinctUntilChanged()
            .mapNotNull { it?.body }
            .map { ApiClient.objectMapper().readValue(it, typeRef) }
            .flowOn(key.ioDispatcher())
            .firstOrNull()
    )
}
