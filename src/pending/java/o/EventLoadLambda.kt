package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventLoadLambda(
	private val key: ApiClient,
	private val source: String,
	private val map: Map<*, *>,
) {
	suspend operator fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails?>) {
		// Only the map's hash reaches loadEvents, not its contents.
		val hashCode = map.hashCode()
		// Falls back to an empty id while no event is set on the client.
		val event = key.event
		val s = if (event != null) event.appEIDPID else ""
		val reference = object : TypeReference<MessageNavDoc.ConversationDetails>() {}
		val flow = key.repository.dataSource().loadEvents(source, hashCode, s).distinctUntilChanged()
		val decoded = DecodingFlow(NameExtractingFlow(flow), reference).flowOn(key.dispatcher)
		// Takes the first decoded value and stops collecting; null is emitted if the flow
		// completes without one.
		val details: MessageNavDoc.ConversationDetails? = decoded.firstOrNull()
		collector.emit(details)
	}
}
