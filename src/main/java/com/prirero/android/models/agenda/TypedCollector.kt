/*
 * Decodes each incoming JSON string into T with the shared object mapper and passes it downstream.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class TypedCollector<T>(
  private val collector: FlowCollector<T>,
  private val typeRef: TypeReference<T>
) : FlowCollector<String> {

  override suspend fun emit(value: String) =
    collector.emit(ApiClient.objectMapper().readValue(value, typeRef))
}
