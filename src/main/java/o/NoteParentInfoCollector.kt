/*
 * Collector adapter that converts each upstream value to NoteParentInfo with the API client's
 * object mapper and type token, then forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.FlowCollector

class NoteParentInfoCollector(
        private val collector: FlowCollector<NoteParentInfo>,
        private val reference: TypeReference<NoteParentInfo>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val document = ApiClient.objectMapper()
                .convertValue<NoteParentInfo>(value, reference)
        collector.emit(document)
    }
}
