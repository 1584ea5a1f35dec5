package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.SearchDependencies
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/** Emits the first decoded search result for [value], or null when the search yields nothing. */
suspend fun FlowCollector<List<Map<String, Any>>?>.emitEventSearch(
    key: SearchDependencies,
    value: String
) {
    // A missing event or PID becomes an empty string rather than null.
    val companyPID = key.event?.appEIDPID.orEmpty()
    val decodeType = object : TypeReference<List<Map<String, Any>>>() {}
    // distinctUntilChanged skips consecutive equal references; flowOn runs search, id filtering
    // and decoding on key.dispatcher.
    val decodedEvents = EventIdFlow(
        key.repository.search().searchEvents(value, 0, companyPID)
            .distinctUntilChanged()
    )
        .let { ids -> JsonDecodingFlow(ids, decodeType) }
        .flowOn(key.dispatcher)
    // Stops the search after the first decoded list; null when nothing gets through.
    emit(decodedEvents.firstOrNull())
}
