package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string into a NoteDocument, one output per input, in source order.
 */
class NoteDocumentFlow(
        private val source: Flow<String>,
        private val reference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {

    /**
     * Any parse error is thrown out of collect and ends the flow.
     */
    override suspend fun collect(collector: FlowCollector<NoteDocument>) =
            source.collect(NoteDocumentCollector(collector, reference))
}
