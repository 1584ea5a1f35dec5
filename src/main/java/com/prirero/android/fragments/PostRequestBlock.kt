/*
 * Sends a POST request for its side effect: the response is discarded and nothing is emitted.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.ErrorReporter

class PostRequestBlock(
  private val client: ApiClient,
  private val url: String,
  private val headers: Map<String, String>,
  private val params: Map<String, String>?,
  private val block: Boolean
) {
  // Runs as a flow builder block; the collector is not used.
  suspend  operator fun invoke(collector: FlowCollector<*>) {
    // Any Exception from the request is reported instead of rethrown.
    try {
      client.request("POST", url, headers, params, block)
    } catch (exception: Exception) {
      ErrorReporter.report(exception)
    }
  }
}
