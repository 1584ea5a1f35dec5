/*
 * Performs one POST through ApiClient and emits the response, converted to NoteDocument by
 * Jackson, as a single value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class PostConvertBlock(private val key: ApiClient, private val url: String?, private val headers: Map<String, String>, private val params: Map<String, Map<String, String>?>?, private val flag: Boolean, private val reference: TypeReference<NoteDocument>) {

    suspend fun run(collector: FlowCollector<NoteDocument>) {
        // A null url throws before any request is sent.
        collector.emit(ApiClient.objectMapper().convertValue<NoteDocument>(key.request("POST", url!!, headers, params, flag), reference))
    }
}
