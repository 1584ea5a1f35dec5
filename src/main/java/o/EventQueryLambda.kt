package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import core.PrireRoRepository
import common.ServiceName

class EventQueryLambda(
    private val key: PrireRoRepository,
    private val eventName: String,
    private val attributes: Map<String, Any>
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, value: Any?) {
        // Queries are keyed by the attributes' hash, so equal maps hit the same cached rows.
        val queryHash = attributes.hashCode()
        // event is lateinit; until it is set the query uses an empty id
        val userId = try {
            key.event?.appEIDPID ?: ""
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeReference = EventMapTypeReference()
        // Only the first decoded value is emitted, or null if the query completes empty; the query
        // runs on the IO dispatcher.
        flowCollector.emit(
            JsonDecodingFlow(
                ServiceNameFlow(
                    key.storage().httpService()
                        .fetch(eventName, queryHash, userId).map { it?.let { stored -> ServiceName(stored.body) } }
                        .distinctUntilChanged()
                ), typeReference
            )
                .flowOn(key.ioDispatcher())
                .firstOrNull()
        )
    }
}
