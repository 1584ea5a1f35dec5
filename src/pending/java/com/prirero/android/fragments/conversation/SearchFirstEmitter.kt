package com.prirero.android.fragments.conversation

import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SearchFirstEmitter(private val key : ApiClient, private val query : String, private val filters : Map<*, *>) {

    suspend fun emitFirst(collector : FlowCollector<Any?>) {
        // Equal filter maps share a hashCode, so they select the same cached entry.
        val sortHash = filters.hashCode()
        // without a loaded event the lookup uses an empty event path
        val event = key.event
        val eventPath = if (event != null) event.appEIDPID else ""
        val mapSource = key.database.cachedResponseDao()
        val localItemsFlow = mapSource.observeResponse(query, sortHash, eventPath).distinctUntilChanged()

        // Reading and decoding run on key.dispatcher; the first decoded list is emitted, or null
        // if the flow ends empty.
        val first = JsonDecodingFlow(ServiceNameFlow(localItemsFlow), MapListTypeReference())
                .flowOn(key.dispatcher)
                .firstOrNull()
        collector.emit(first)

    }

}
