/*
 * Looks up the current event's id, fetches path from the repository's HTTP service, and drops
 * consecutive duplicate responses. It wraps them as Strings, then in NoteDocumentFlow with the
 * NoteDocument type token, and runs upstream on the repository's IO dispatcher.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import com.prirero.android.notes.model.NoteDocument
import core.PrireRoRepository

class NoteFirstLoader(
        private val key: PrireRoRepository,
        private val path: String,
) : suspend (FlowCollector<NoteDocument?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NoteDocument?>, value: Any?) {
        val event = key.event
        // Without an event the query runs with an empty id
        val eid = if (event != null) event.appEIDPID else ""

        val typeRef = NoteDocumentTypeRef()

        NoteDocumentFlow(StringFlow(key.storage().httpService().fetch(path, 0, eid).distinctUntilChanged()), typeRef)
                .flowOn(key.ioDispatcher())
                .let { collector.emit(it.firstOrNull()) }
    }
}
