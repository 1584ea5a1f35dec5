package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.PrireRoRepository
import core.EventRef
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/** Emits the first decoded search result for [value], or null when the search yields nothing. */
suspend fun FlowCollector<List<Map<String, Any>>?>.emitEventSearch(
    key: PrireRoRepository,
    value: String
) {
    // A missing event or PID becomes an empty string rather than null.
    val companyPID = key.event?.appEIDPID.orEmpty()
    val decodeType = object : TypeReference<List<Map<String, Any>>>() {}
    // distinctUntilChanged skips consecutive equal references; flowOn runs search, id filtering
    // and decoding on the IO dispatcher.
    val decodedEvents = EventIdFlow(
        key.storage().httpService().fetch(value, 0, companyPID).map { it?.let { stored -> EventRef(stored.body) } }
            .distinctUntilChanged()
    )
        .let { ids -> JsonDecodingFlow(ids, decodeType) }
        .flowOn(key.ioDispatcher())
    // Stops the search after the first decoded list; null when nothing gets through.
    emit(decodedEvents.firstOrNull())
}
