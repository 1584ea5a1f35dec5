package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to the source and decodes every string as it arrives.
 */
class NoteDocumentFlow(private val flow: Flow<String>, private val reference: TypeReference<NoteDocument>) : Flow<NoteDocument> {

    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        flow.collect(NoteDocumentCollector(collector, reference))
    }
}
