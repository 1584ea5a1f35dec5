/*
 * Wraps a flow of JSON strings so that collectors receive parsed NoteDocument values. Parsing runs
 * on each collection through NoteDocumentMappedCollector, which skips null strings.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentMappedFlow(private val flow: Flow<String?>, private val reference: TypeReference<NoteDocument>) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        flow.collect(NoteDocumentMappedCollector(collector, reference))
    }
}
