package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SliderBlockLoad15(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>
) {
    // Emits the first locally stored response for this endpoint and body.
    suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, cause: Throwable) {
        // Keyed by the body's hash, so maps with equal entries share one stored response.
        val bodyHash = bodyWithRequiredParams.hashCode()
        // Unauthenticated loads use an empty pid in the key.
        val pid    = if (apiClient.isAuthenticated()) apiClient.session().appEIDPID else
            ""
        val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
        val sourceFlow = apiClient.storage().dataSource().loadFlow(endpoint, bodyHash, pid)
            .distinctUntilChanged()
        // Consecutive identical values are collapsed; firstOrNull emits null when the store
        // completes empty.
        collector.emit(
            SliderBlockLoad15Mapped(
            SliderBlockLoad15Inner(sourceFlow),
            typeRef
        ).flowOn(apiClient.dispatcher()).firstOrNull()
        )
    }
}
