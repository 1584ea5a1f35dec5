/*
 * Acts as a fallback after a failed badge load: it looks up stored HTTP responses by endpoint,
 * body hash and app token, decodes their bodies as Badge on the IO dispatcher, then emits one
 * result.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import core.PrireRoRepository

class BadgeLoadErrorHandler(
    private val key: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
) {
    // Emits the first stored response for this request, decoded, or null if there is none.
    suspend operator fun invoke(collector: FlowCollector<Badge?>, e: Throwable) {
        // Stored responses are matched by the hash code of the body map, so maps with equal
        // entries share the same entry.
        val params = bodyWithRequiredParams.hashCode()
        // When there is no event, an empty token is used.
        val appToken = key.event?.appEIDPID ?: ""
        // The anonymous subclass keeps Badge as the type argument at runtime, which Jackson needs
        // to decode.
        val typeRef = object : TypeReference<Badge>() {}
        val decodedFlow = key.storage().httpService().fetch(endpoint, params, appToken)
            .distinctUntilChanged()
            .mapNotNull { it?.body }
            .map { ApiClient.objectMapper().readValue(it, typeRef) }
            .flowOn(key.ioDispatcher())

        // Stored entries without a body are dropped before firstOrNull, which stops collecting
        // once one body is decoded.
        collector.emit(decodedFlow.firstOrNull())
    }
}
