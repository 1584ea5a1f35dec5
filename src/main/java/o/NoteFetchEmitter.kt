/*
 * Issues one GET through the API client and converts the String response into a NoteDocument with
 * the shared mapper and the given type token. It then emits that single document to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class NoteFetchEmitter(
    private val api: ApiClient,
    private val path: String,
    private val headers: Map<*, *>?,
    private val cached: Boolean,
    private val reference: TypeReference<NoteDocument>,
) : suspend (FlowCollector<NoteDocument?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NoteDocument?>) {
        // The request body keeps its default value
        val response = api.request("GET", path, additionalHeaders = headers, cache = cached) as String
        // The cast throws if the request returns anything other than a String.
        val document = shared.RemoteApi.mapper()
                .convertValue<NoteDocument>(response, reference)
        collector.emit(document)
    }
}
