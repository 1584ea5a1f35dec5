package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import o.ApiClient

class FiltersErrorHandler(private val client: ApiClient, private val endpoint: String) {

    /**
     * The throwable is never inspected; every error falls back to filters cached for this endpoint
     * and event.
     */
    suspend fun onError(collector: FlowCollector<List<FilterCategory>?>, e: Throwable) {
        val service = endpoint

        // the event is lateinit; fall back to an empty id while it is not set
        val uniqueEventIdentifier = try {
            client.event.appEIDPID
        } catch (uninitialized: UninitializedPropertyAccessException) {
            ""
        }

        val reference = object : TypeReference<List<FilterCategory>>() {}

        // Emits the first list parsed from a non-null serviceName, or null if the flow completes
        // without one.
        collector.emit(client.repository.dao().filters(service, 0, uniqueEventIdentifier).distinctUntilChanged()
            .mapNotNull { it?.serviceName }
            .map { ApiClient.objectMapper().readValue(it, reference) }
            .flowOn(client.ioContext).firstOrNull())
    }

}
