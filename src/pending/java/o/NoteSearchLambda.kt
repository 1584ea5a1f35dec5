package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class NoteSearchLambda(
    private val client: ApiClient,
    private val query: String,
    private val headers: Map<String, Any?>
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val hash = headers.hashCode()
        val eid = client.event?.appEIDPID ?: ""
        val reference = NoteDocumentTypeReference()
        val flow = client.repository.dao()
            .observeServiceNames(query, hash, eid).distinctUntilChanged()
        // Observing the DAO and parsing run on the client's context, not the caller's.
        val result = NoteDocumentFlow(ServiceNameFlow(flow), reference)
            .flowOn(client.coroutineContext)
        // Collection stops after the first document; null if the flow completes without one.
        collector.emit(result.firstOrNull())
    }
}
