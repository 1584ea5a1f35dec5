package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

suspend fun FlowCollector<List<ListRowBlockInfo>?>.emitFallbackRows(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any>,
    throwable: Throwable
) {
    // Equal request bodies hash alike, so they share one cached row set.
    val requestKey = bodyWithRequiredParams.hashCode()
    // Without a session, an empty event uid is passed instead of the write client's value.
    val eventUid = if (apiClient.hasSession()) {
        apiClient.write().appEIDPID
    } else ""
    val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
    val fallbackRows = apiClient.read().rowsQuery().loadRows(
        endpoint,
        requestKey,
        eventUid
    ).distinctUntilChanged()
        .toSourceFlow()
        .decodeWith(typeRef)
        .flowOn(apiClient.ioContext())
        .firstOrNull()

    emit(fallbackRows)
}
