/*
 * Adapts a NoteDocument collector to take raw values: each non-null string is parsed by Jackson
 * with the given reference and then forwarded.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentMappedCollector(private val collector: FlowCollector<NoteDocument>, private val reference: TypeReference<NoteDocument>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value emits nothing, and a non-String value fails the cast.
        collector.emit(ApiClient.objectMapper().readValue(value as String? ?: return, reference))
    }
}
