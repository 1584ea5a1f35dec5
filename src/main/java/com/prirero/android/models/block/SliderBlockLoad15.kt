/*
 * Looks up the stored response for an endpoint and request body, decodes it into a block list on
 * the I/O dispatcher, and hands the first list, or null when none arrives, to the given collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.TypedDataCollector
import common.ServiceName
import core.PrireRoRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SliderBlockLoad15(
    private val apiClient: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>
) {
    // Emits the first locally stored response for this endpoint and body.
    suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, cause: Throwable) {
        // Maps with equal entries hash alike, so equal bodies look up the same stored entry.
        val bodyHash = bodyWithRequiredParams.hashCode()
        val pid    = apiClient.event?.appEIDPID ?: ""
        val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
        val sourceFlow = apiClient.storage().httpService().fetch(endpoint, bodyHash, pid)
            .map { it?.let { stored -> ServiceName(stored.body) } }
            .distinctUntilChanged()
        collector.emit(
            flow<List<BlockInfo<*, *>>> {
                // firstOrNull cancels the inner flows as soon as the first decoded list arrives.
                flow<String> { sourceFlow.collect(NameFilter(this)) }.collect(TypedDataCollector(this, typeRef))
            }.flowOn(apiClient.ioDispatcher()).firstOrNull()
        )
    }
}
