package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.MonoKey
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
    key: MonoKey,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any>
) {
    // Cache entries are keyed by the hash of the parameter map, so equal maps hit the same entry.
    val requiredParamsHash = bodyWithRequiredParams.hashCode()
    // Without a current event the cache is queried with an empty kind.
    val kind = if (key.hasCurrentEvent()) key.currentEvent().appEIDPID else ""
    val typeRef = object : TypeReference<T>() {}

    // Emits the first decoded non-null content, read on the IO dispatcher, or null when none
    // exists.
    emit(
        key.settings().resourceCache().getSerializedResource(endpoint, requiredParamsHash, kind)
            .distinctUntilChanged()
            .mapNotNull { it?.content() }
            .map { MonoKey.objectMapper().readValue(it, typeRef) }
            .flowOn(key.ioDispatcher())
            .firstOrNull()
    )
}
