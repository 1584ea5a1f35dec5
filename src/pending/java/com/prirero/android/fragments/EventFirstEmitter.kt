package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import o.ApiClient

class EventFirstEmitter(
    private val remover: ApiClient,
    private val text: String,
    private val params: Map<*, *>,
) {
    // Emits the first stored list for this request, or null when there is none.
    suspend fun emitFirst(collector: FlowCollector<Any?>) {
        val mapper = MapListTypeReference()
        // The cache key is the request text, the params' hash code and the event id, or an empty
        // id without an event.
        val collection = remover.repository.cacheDao().observe(
            text,
            params.hashCode(),
            remover.event?.appEIDPID ?: ""
        ).distinctUntilChanged()
        val servicesFlow = ServiceNameFlow(collection)
        // firstOrNull stops after one value; flowOn moves only the upstream work onto
        // remover.context.
        collector.emit(
            TypedListFlow(servicesFlow, mapper)
                .flowOn(remover.context)
                .firstOrNull()
        )
    }
}
