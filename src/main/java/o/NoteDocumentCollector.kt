/*
 * Parses each upstream string into a NoteDocument with ApiClient's mapper and forwards it
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentCollector<T>(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value, including null, throws at the cast.
        val response = ApiClient.objectMapper().readValue(value as String, reference)
        collector.emit(response)
    }

}
