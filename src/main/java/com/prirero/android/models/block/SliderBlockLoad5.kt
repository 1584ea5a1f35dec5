package com.prirero.android.models.block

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
        // The response is discarded and nothing is emitted; failures are only logged, so the
        // caller completes normally.
        try {
            apiClient.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        } catch (exception: Exception) {
            ErrorLogger.log(exception)
        }
    }
}
