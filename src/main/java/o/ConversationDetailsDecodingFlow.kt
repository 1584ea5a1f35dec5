/*
 * Turns a flow of JSON strings into a flow of ConversationDetails. Each collection wraps the
 * downstream collector in a JsonDecodingCollector, so every string is decoded as it arrives.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsDecodingFlow(private val flow: Flow<String>,
        private val reference: TypeReference<MessageNavDoc.ConversationDetails>
): Flow<MessageNavDoc.ConversationDetails> {

    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
