package com.prirero.android.fragments.conversation

import core.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SearchFirstEmitter(private val key : PrireRoRepository, private val query : String, private val filters : Map<*, *>) {

    suspend fun emitFirst(collector : FlowCollector<Any?>) {
        // Equal filter maps share a hashCode, so they select the same cached entry.
        val sortHash = filters.hashCode()
        // without a loaded event the lookup uses an empty event path
        val event = key.event
        val eventPath = if (event != null) event.appEIDPID else ""
        val mapSource = key.storage().httpService()
        val localItemsFlow = mapSource.fetch(query, sortHash, eventPath).distinctUntilChanged()

        // Reading and decoding run on key's IO dispatcher; the first decoded list is emitted, or null
        // if the flow ends empty.
        val first = JsonDecodingFlow(ServiceNameFlow(localItemsFlow), MapListTypeReference())
                .flowOn(key.ioDispatcher())
                .firstOrNull()
        collector.emit(first)

    }

}
