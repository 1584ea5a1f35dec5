package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

/** Sends a POST request, converts the response and emits the result. */
class PostRequestLambda(
    private val client: ApiClient,
    private val path: String,
    private val params: Map<*, *>,
    private val headers: Map<*, *>,
    private val useCache: Boolean,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun FlowCollector<List<BlockInfo<*, *>>>.invoke() {
        // Always POST; headers and useCache go straight to the client.
        val raw = client.request("POST", path, params, headers, useCache)
        // Conversion via reference gives a typed list despite erasure, then one emit.
        val value = ApiClient.objectMapper().convertValue(raw, reference)
        emit(value)
    }
}
