package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockLoad5(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The response is mapped into the typed list and emitted; failures are only logged, so
        // the caller completes normally without a value.
        val blocks = try {
            val rawJson = apiClient.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
            ApiClient.objectMapper().convertValue(rawJson, object : TypeReference<List<BlockInfo<*, *>>>() {})
        } catch (exception: Exception) {
            ErrorLogger.log(exception)
            return
        }
        collector.emit(blocks)
    }
}
