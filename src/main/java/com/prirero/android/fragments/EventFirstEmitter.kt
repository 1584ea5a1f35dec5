package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map


class EventFirstEmitter(
    private val remover: PrireRoRepository,
    private val text: String,
    private val params: Map<*, *>,
) {
    // Emits the first stored list for this request, or null when there is none.
    suspend fun emitFirst(collector: FlowCollector<Any?>) {
        val mapper = MapListTypeReference()
        // The cache key is the request text, the params' hash code and the event id, or an empty
        // id without an event.
        val collection = remover.storage().httpService().fetch(
            text,
            params.hashCode(),
            remover.event?.appEIDPID ?: ""
        ).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
        val servicesFlow = ServiceNameFlow(collection)
        // firstOrNull stops after one value; flowOn moves only the upstream work onto
        // remover.ioDispatcher().
        collector.emit(
            TypedListFlow(servicesFlow, mapper)
                .flowOn(remover.ioDispatcher())
                .firstOrNull()
        )
    }
}
