/*
 * Sends a POST through the given ApiClient with the stored path, query parameters, headers and
 * authentication flag. It then converts the response into ConversationDetails with the shared
 * mapper and emits that single value to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.FlowCollector

class PostAndConvertLambda(private val key: ApiClient, private val path: String,
                                private val queryParams: Map<String, String>,
                                private val headers: Map<String, String>,
                                private val authenticated: Boolean,
                                private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : suspend (FlowCollector<MessageNavDoc.ConversationDetails>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        key.request("POST", path, queryParams, headers, authenticated)
            .let {
                // If the response is not a String, this cast throws ClassCastException before
                // anything is emitted.
                ApiClient.objectMapper().convertValue(it as String, reference)
            }.also {
                collector.emit(it)
            }
    }

}
