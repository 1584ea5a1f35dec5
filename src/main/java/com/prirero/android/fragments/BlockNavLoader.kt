package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import common.ServiceName
import core.PrireRoRepository
import kotlinx.coroutines.flow.map
import o.BlockInfoListTypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BlockNavLoader(
    private val state: PrireRoRepository,
    private val sourceName: String,
) {
    // Loads the block list for the current event and emits the first decoded value (or null).
    suspend fun loadInto(
        collector: FlowCollector<List<BlockInfo<*, *>>?>
    ) {
        val event = state.event
        // With no current event an empty id is passed instead of null.
        val appEventId = if (event != null) event.appEIDPID else ""
        val typeReference: TypeReference<List<BlockInfo<*, *>>> = BlockInfoListTypeReference()
        val upstream = state.storage().httpService().fetch(
            sourceName,
            0,
            appEventId
        ).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()

        val wrapped = ServiceNameFlow(upstream)
        val decoded = BlockInfoDecodingFlow(wrapped, typeReference)
        // Upstream loading and decoding run on the repository's IO dispatcher; the emit below stays in the
        // caller's context.
        val flow = decoded.flowOn(state.ioDispatcher())

        // Upstream is cancelled after its first item.
        collector.emit(flow.firstOrNull())
    }
}
