package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/** Sends a POST request, converts the response to the referenced type and emits it. */
class PostConvertLambda(
  private val client: ApiClient,
  private val url: String,
  private val headers: Map<String, String>,
  private val params: Map<String, String>,
  private val flag: Boolean,
  private val reference: TypeReference<*>
) {

  suspend operator fun invoke(collector: FlowCollector<Any?>) {
    // Nothing is caught here: request failures and a non-String response throw to whoever
    // collects.
    val s = client.request("POST", url, headers, params, flag) as String
    val converted = ApiClient.objectMapper().convertValue(s, reference)
    collector.emit(converted)
  }
}
