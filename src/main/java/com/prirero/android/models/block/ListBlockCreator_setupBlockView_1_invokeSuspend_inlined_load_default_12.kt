/*
 * Sends a POST through the API client with the stored endpoint, body, headers and cache flag. The
 * call is shaped as a flow-builder block that takes a collector.
 */
package com.prirero.android.models.block

import o.ApiClient
import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

public class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_12 (
    private val `$receiver`: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val additionalHeaders: Map<String, Any?>,
    private val cache: Boolean
) {

    // Sends the request only; nothing is emitted to the collector.
    suspend operator fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {

        // The response is discarded. Any Exception from the request goes to the error logger and
        // is swallowed, so invoke returns normally and the collector receives nothing.
        try {
            `$receiver`.request(
            method = "POST",
            endpoint = endpoint,
            bodyWithRequiredParams = bodyWithRequiredParams,
            additionalHeaders = additionalHeaders,
            cache = cache
        )
        } catch (exception: Exception) {
            ErrorLogger.log(exception)
        }
}
}
