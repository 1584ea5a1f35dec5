/*
 * Exposes a string flow as a NoteDocument flow: each collect re-collects the source and parses
 * every element via NoteDocumentCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {

    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(NoteDocumentCollector(collector, reference))
    }

}
