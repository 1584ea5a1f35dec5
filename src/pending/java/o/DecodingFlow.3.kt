/*
 * Exposes a nullable-string flow as a ConversationDetails flow, passing each upstream item to a
 * DecodingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(private val flow: Flow<String?>, private val reference: TypeReference<MessageNavDoc.ConversationDetails>) : Flow<MessageNavDoc.ConversationDetails> {
	override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
		// Each collect starts a fresh upstream collection with its own collector wrapper.
		flow.collect(DecodingCollector(collector, reference))
	}
}
