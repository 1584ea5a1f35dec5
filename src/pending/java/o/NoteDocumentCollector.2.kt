package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentCollector(
        private val collector: FlowCollector<NoteDocument>,
        private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {

    /**
     * readValue parses the string as JSON text, and malformed JSON throws, which stops the
     * upstream collection.
     */
    override suspend fun emit(value: String) =
            NoteApi.mapper()
                    .readValue<NoteDocument>(value, reference)
                    .let { collector.emit(it) }
}
