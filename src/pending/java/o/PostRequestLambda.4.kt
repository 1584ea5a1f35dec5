package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

/** Sends a POST request and only reports failures. */
class PostRequestLambda(
  private val client: ApiClient,
  private val url: String,
  private val headers: Map<String, String>,
  private val params: Map<String, String>,
  private val flag: Boolean
) {

  suspend operator fun invoke(collector: FlowCollector<*>) {
    // Only Exception is caught; other Throwables still propagate, and nothing is emitted.
    try {
      client.request("POST", url, headers, params, flag)
    } catch (e: Exception) {
      ErrorReporter.report(e)
    }

  }
}
