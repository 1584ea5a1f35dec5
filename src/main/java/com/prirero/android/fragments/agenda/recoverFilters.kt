/*
 * Builds a lookup key from endpoint, parameter hash and event id, then decodes matching stored
 * responses into filter lists.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import core.FilterRef
import kotlinx.coroutines.flow.map


// Emits the first stored filter list for this endpoint, parameters and event.
suspend fun  FlowCollector<List<FilterCategory>?>.recoverFilters(
    dataStore: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>
) {
    // Equal parameter maps hash alike whatever their insertion order, so they share a key.
    val paramsId = bodyWithRequiredParams.hashCode()
    val eventId = dataStore.event?.appEIDPID ?: ""

    val typeRef = FilterCategoryListTypeRef()

    // Nulls and consecutive repeats are dropped before decoding, upstream work runs on the IO
    // dispatcher, and collection stops after the first list.
    dataStore.storage().httpService().fetch(endpoint, paramsId, eventId)
        .map { it?.let { stored -> FilterRef(stored.body) } }
        .distinctUntilChanged()
        .let { FilterIdFlow(it) }
        .let { FilterCategoryFlow(it, typeRef) }
        .flowOn(dataStore.ioDispatcher())
        .firstOrNull()
        .let { this.emit(it) }
}
