/*
 * Exposes a string flow as a ConversationDetails flow; nothing runs until collect, which
 * subscribes to the source through a JsonDecodingCollector holding the downstream collector and
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc.ConversationDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationDetailsFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<ConversationDetails>
) : Flow<ConversationDetails> {

    override suspend fun collect(collector: FlowCollector<ConversationDetails>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
