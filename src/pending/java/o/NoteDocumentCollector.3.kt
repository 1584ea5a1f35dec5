package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentCollector(private val collector: FlowCollector<NoteDocument>, private val reference: TypeReference<NoteDocument>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parses each JSON string into a NoteDocument; a parse failure propagates out of
        // collection.
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}
