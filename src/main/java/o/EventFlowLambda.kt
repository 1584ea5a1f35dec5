/*
 * Looks up a stored response by query, params and current event, and decodes it into a list of
 * JSON maps. It emits only the first decoded value, or null when the lookup flow completes empty.
 * flowOn moves the upstream decoding onto the repository's IO dispatcher.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

/**
 * Emits the first decoded stored response for the query
 */
internal class EventFlowLambda(private val key: PrireRoRepository,
                               private val query: String,
                               private val params: Map<*, *>) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Equal param maps give equal hash codes, so they share one stored entry.
        val paramHash = params.hashCode()
        // an empty id while no event is active
        val event = key.event?.appEIDPID ?: ""

        val reference = object : TypeReference<List<Map<String, Any?>>>(){}

        val videoFlow = key.storage().httpService().fetch(query, paramHash, event).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()

        val result = JsonDecodingFlow(NameExtractingFlow(videoFlow), reference).flowOn(key.ioDispatcher()).firstOrNull()
        collector.emit(result)
    }

}
