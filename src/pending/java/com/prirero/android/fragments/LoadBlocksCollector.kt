package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Emits exactly one value: the first parsed row for blockKey, or null when the stored value is
 * null or the query ends empty.
 */
class LoadBlocksCollector<T>(private val client: ApiClient, private val blockKey: String) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        // The event is set late; until then the query uses an empty id.
        val eventEIDPID = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = object : TypeReference<T>() {}
        collector.emit(client.database
                .blockDao()
                .query(blockKey, 0, eventEIDPID)
                .distinctUntilChanged()
                .map { value -> value?.let { ApiClient.objectMapper().readValue(it, reference) } }
                .flowOn(client.context)
                .firstOrNull())
    }
}
