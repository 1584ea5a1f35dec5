package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

class EventLoadLambda(
	private val key: PrireRoRepository,
	private val source: String,
	private val map: Map<*, *>,
) {
	suspend operator fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails?>) {
		// Only the map's hash reaches the lookup, not its contents.
		val hashCode = map.hashCode()
		// Falls back to an empty id while no event is set on the client.
		val event = key.event
		val s = if (event != null) event.appEIDPID else ""
		val reference = object : TypeReference<MessageNavDoc.ConversationDetails>() {}
		val flow = key.storage().httpService().fetch(source, hashCode, s)
			.map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
		val decoded = ConversationDetailsDecodingFlow(NameExtractingFlow(flow), reference).flowOn(key.ioDispatcher())
		// Takes the first decoded value and stops collecting; null is emitted if the flow
		// completes without one.
		val details: MessageNavDoc.ConversationDetails? = decoded.firstOrNull()
		collector.emit(details)
	}
}
