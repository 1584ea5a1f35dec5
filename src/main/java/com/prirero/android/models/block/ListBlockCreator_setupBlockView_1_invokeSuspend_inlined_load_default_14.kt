/*
 * Performs a POST through the API client and converts the response with the shared object mapper
 * into a list of ListRowBlockInfo, using the stored type reference. It then emits that single list
 * to the given collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

@Suppress("UNCHECKED_CAST", "BlockingMethodInNonBlockingContext")
class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_14 (
    private val `$receiver`: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val additionalHeaders: Map<String, Any?>,
    private val cache: Boolean,
    private val `$inlined`: TypeReference<List<ListRowBlockInfo>>
) {

    suspend operator fun invoke(cb: FlowCollector<List<ListRowBlockInfo>>) {
        val _response: Any? = `$receiver`.request(
            method = "POST",
            endpoint = endpoint,
            bodyWithRequiredParams = bodyWithRequiredParams,
            additionalHeaders = additionalHeaders,
            cache = cache
        )
        // This cast throws ClassCastException when the response is null or not a String. That
        // exception, like any from the request, leaves invoke without emitting.
        val _responseString = _response as String
        val _parsedT = ApiClient.Companion.objectMapper().convertValue<List<ListRowBlockInfo>>(_responseString, `$inlined`)
        cb.emit(_parsedT)
    }
}
