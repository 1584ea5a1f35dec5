/*
 * Parses each incoming JSON string into ConversationDetails with the ApiClient object mapper, then
 * passes it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc.ConversationDetails
import kotlinx.coroutines.flow.FlowCollector

internal class ReadingCollector<T>(
    private val collector: FlowCollector<ConversationDetails>,
    private val reference: TypeReference<ConversationDetails>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Non-string values throw ClassCastException here, ending the collection.
        val converted = value as String
        collector.emit(ApiClient.objectMapper().readValue(converted, reference))
    }
}
