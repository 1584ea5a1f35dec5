/*
 * Sends a GET request through ApiClient, treats the response as a String and emits it to the flow
 * collector after the shared Jackson mapper converts it into the type held by converterReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class RequestResultMapper(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<*, *>,
    private val responsePreferencesRequested: Boolean,
    private val converterReference: TypeReference<*>,
) {
    suspend fun FlowCollector<Any?>.mapResult() {
        // The cast throws ClassCastException when request returns anything other than a String;
        // nothing here catches it, so request, cast and conversion errors all reach whoever
        // collects the flow.
        val response = client.request(
            "GET",
            url,
            additionalHeaders = headers,
            cache = responsePreferencesRequested,
        ) as String

        emit(
            ApiClient.objectMapper().convertValue(
                response,
                converterReference
            )
        )
    }
}
