/*
 * Fetches the endpoint by GET, converts the reply to row blocks with ApiClient's shared object
 * mapper and emits the list.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

suspend fun FlowCollector<List<ListRowBlockInfo>>.loadDecodedRows(
    apiClient: ApiClient,
    endpoint: String,
    additionalHeaders: Map<String, Any>,
    cache: Boolean,
    typeRef: TypeReference<List<ListRowBlockInfo>>
) {
    // A reply that is not a String throws ClassCastException here.
    val v = apiClient.read("GET", endpoint, null, additionalHeaders, cache) as String
    val rowList = ApiClient.objectMapper().convertValue<List<ListRowBlockInfo>>(v, typeRef)
    emit(rowList)
}
