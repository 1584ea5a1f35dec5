/*
 * Fetches the stored response for the query, the headers' hash and the client's event id, wraps
 * its body as a ServiceName, turns it into strings via NameExtractingFlow and emits the first
 * parsed NoteDocument.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

class NoteSearchLambda(
    private val client: PrireRoRepository,
    private val query: String,
    private val headers: Map<String, Any?>
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val hash = headers.hashCode()
        val eid = client.event?.appEIDPID ?: ""
        val reference = NoteDocumentTypeReference()
        // Null rows stay null, and distinctUntilChanged drops consecutive items equal by
        // ServiceName's equals.
        val flow = client.storage().httpService().fetch(query, hash, eid).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
        // Observing the DAO and parsing run on the client's IO dispatcher, not the caller's.
        val result = NoteDocumentFlow(NameExtractingFlow(flow), reference)
            .flowOn(client.ioDispatcher())
        // firstOrNull stops collecting after the first document, or yields null if the source ends
        // without one.
        collector.emit(result.firstOrNull())
    }
}
