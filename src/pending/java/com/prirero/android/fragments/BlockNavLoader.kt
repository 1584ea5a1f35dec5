package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import common.TagRemovalState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BlockNavLoader(
    private val state: TagRemovalState<*>,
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
        val upstream = state.repository.blockSource().loadBlocks(
            sourceName,
            0,
            appEventId
        ).distinctUntilChanged()

        val wrapped = ForwardingFlow(upstream)
        val decoded = BlockInfoDecodingFlow(wrapped, typeReference)
        // Upstream loading and decoding run on state.dispatcher; the emit below stays in the
        // caller's context.
        val flow = decoded.flowOn(state.dispatcher)

        // Upstream is cancelled after its first item.
        collector.emit(flow.firstOrNull())
    }
}
