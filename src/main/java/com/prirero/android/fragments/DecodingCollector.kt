/*
 * Parses each received JSON string into T with the shared object mapper and passes the result on,
 * so a parse failure is thrown to the caller.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class DecodingCollector<T: Any>(
  private val collector: FlowCollector<T>,
  private val reference: TypeReference<T>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    val decoded = ApiClient.objectMapper().readValue(value, reference)
    collector.emit(decoded)
  }
}
