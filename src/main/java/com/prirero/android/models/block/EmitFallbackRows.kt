/*
 * Emits rows recovered from the stored HTTP response for this request. Stored bodies are wrapped
 * as ServiceName values, passed through NameFilter and TypedDataCollector on the I/O dispatcher,
 * and only the first decoded list, or null when none arrives, is emitted.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.models.ds.TypedDataCollector
import common.ServiceName
import core.PrireRoRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

suspend fun FlowCollector<List<ListRowBlockInfo>?>.emitFallbackRows(
    apiClient: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any>,
    throwable: Throwable
) {
    // The storage key is the body map's hash, so requests with equal parameter maps share one
    // stored entry.
    val requestKey = bodyWithRequiredParams.hashCode()
    val eventUid = apiClient.event?.appEIDPID ?: ""
    val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
    val stored = apiClient.storage().httpService().fetch(
        endpoint,
        requestKey,
        eventUid
    ).map { it?.let { row -> ServiceName(row.body) } }
        .distinctUntilChanged()
    val names = flow<String> { stored.collect(NameFilter(this)) }
    val fallbackRows = flow<List<ListRowBlockInfo>> { names.collect(TypedDataCollector(this, typeRef)) }
        .flowOn(apiClient.ioDispatcher())
        .firstOrNull()

    emit(fallbackRows)
}
