/*
 * Sends a POST request and emits the response, converted to T by the shared object mapper, as one
 * value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ConvertedPostBlock<T: Any>(
  private val client: ApiClient,
  private val url: String,
  private val headers: Map<String, String>,
  private val params: Map<String, String>?,
  private val block: Boolean,
  private val reference: TypeReference<T>
) {
  suspend  operator fun invoke(collector: FlowCollector<T>) {
    // The cast throws ClassCastException when the client returns anything other than a String.
    val response = client.request("POST", url, headers, params, block) as String
    val list = ApiClient.objectMapper().convertValue(response, reference)
    collector.emit(list)
  }
}
