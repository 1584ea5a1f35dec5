package com.prirero.android.fragments

import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import common.ServiceName
import core.PrireRoRepository
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal suspend inline fun <reified T : Any> FlowCollector<List<T>?>.emitFirstSession(
        dataSource: PrireRoRepository,
        sourceId: String,
        query: Map<*, *>
) {
    // Map.hashCode sums the entry hashes, so the same entries in any order give one key, and
    // unequal queries may still collide.
    val queryHash = query.hashCode()
    // The event is set late; until then the lookup uses an empty id.
    val appEIDPID = try {
        dataSource.event?.appEIDPID ?: ""
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val ref = jacksonTypeRef<List<T>>()
    // Takes the first stored entry for this source and query, parsed as a list.
    val data = dataSource.storage().httpService().fetch(sourceId, queryHash, appEIDPID).map { it?.let { stored -> ServiceName(stored.body) } }
            .distinctUntilChanged()
            .mapNotNull { item -> item?.value }
            .map { data -> ApiClient.objectMapper().readValue(data, ref) }
            .flowOn(dataSource.ioDispatcher())
            .firstOrNull()
    // Null here means the observed flow ended before any stored value arrived.
    emit(data)
}
