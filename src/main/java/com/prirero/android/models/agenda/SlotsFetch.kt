/*
 * Performs one GET through the ApiClient and emits the response, converted to agenda rows, into
 * the given collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 *
 * Fetch endpoint and parse result as Slots
 *
 */
class SlotsFetch(
  private val key: ApiClient,
  private val endpoint: String,
  private val additionalHeaders: Map<String, String>,
  private val cache: Boolean,
  private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) {

  suspend fun fetch(emit: FlowCollector<List<BaseAgendaRowInfo>>) {
    // A non-String response fails the cast, so nothing is emitted and the error reaches the
    // caller.
    emit.emit(
      ApiClient.objectMapper()
        .convertValue(
          key.request(
            "GET", endpoint, additionalHeaders = additionalHeaders, cache = cache
          ) as String, typeRef
        )
    )
  }
}
