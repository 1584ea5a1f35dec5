/*
 * Wraps a block fetch as a flow that emits one decoded value per collection: the response body is
 * parsed with Jackson into the requested type, on the IO dispatcher.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import core.PrireRoRepository

class LoadBlocksCollector<T>(
        private val client: PrireRoRepository, private val blockKey: String, private val reference: TypeReference<T>) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        // Until an event is active the query uses an empty id.
        val eventEIDPID = client.event?.appEIDPID ?: ""
        // Only the first fetched item is decoded, and emit runs once; the emitted value is null
        // when the fetch yields nothing or that item has no body.
        collector.emit(client.storage().httpService().fetch(blockKey, 0, eventEIDPID)
                .distinctUntilChanged()
                .map { value -> value?.body?.let { ApiClient.objectMapper().readValue(it, reference) } }
                .flowOn(client.ioDispatcher())
                .firstOrNull())
    }
}
