package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first decoded stored response for the query
 */
internal class EventFlowLambda(private val key: ApiClient,
                               private val query: String,
                               private val params: Map<*, *>) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Equal param maps always hash alike, whatever their entry order.
        val paramHash = params.hashCode()
        // the event is lateinit and may not be set yet
        val event = try {
            key.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // The anonymous subclass keeps the full generic type available to Jackson at runtime.
        val reference = object : TypeReference<List<Map<String, Any?>>>(){}

        val videoFlow = key.store.responseDao().search(query, paramHash, event).distinctUntilChanged()

        // Only the first stored response is taken; the result is null when the flow completes
        // without one.
        val result = JsonDecodingFlow(EventFlowWrapper(videoFlow), reference).flowOn(key.context).firstOrNull()
        collector.emit(result)
    }

}
