/*
 * Adapts a string flow into a ConversationDetails flow; loadEvent feeds it ServiceNameFlow output,
 * and each collect subscribes through a ReadValueCollector holding the downstream collector and
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc.ConversationDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedFlowMapper(
    private val flow: Flow<String>,
    private val reference: TypeReference<ConversationDetails>
) : Flow<ConversationDetails> {

    override suspend fun collect(collector: FlowCollector<ConversationDetails>) {
        flow.collect(ReadValueCollector(collector, reference))
    }
}
