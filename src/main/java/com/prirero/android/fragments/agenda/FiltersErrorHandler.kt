/*
 * Handles a failed filter load by refetching the same endpoint through the repository's storage
 * HTTP service, keyed by the active event's identifier. It emits the first parsed FilterCategory
 * list, or null if no body arrives, and ignores the error itself.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import o.ApiClient
import core.PrireRoRepository

class FiltersErrorHandler(private val client: PrireRoRepository, private val endpoint: String) {

    suspend fun onError(collector: FlowCollector<List<FilterCategory>?>, e: Throwable) {
        val service = endpoint

        // fall back to an empty id while no event is active
        val uniqueEventIdentifier = client.event?.appEIDPID ?: ""

        val reference = object : TypeReference<List<FilterCategory>>() {}

        // Repeated equal emissions and null bodies are skipped, and flowOn runs the fetching and
        // parsing on the repository's IO dispatcher.
        collector.emit(client.storage().httpService().fetch(service, 0, uniqueEventIdentifier).distinctUntilChanged()
            .mapNotNull { it?.body }
            .map { ApiClient.objectMapper().readValue(it, reference) }
            .flowOn(client.ioDispatcher()).firstOrNull())
    }

}
