package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import data.BlockLoader

internal class BlockLoadErrorHandler(
    private val loader: BlockLoader,
    private val endpoint: String
) {
    /**
     * On failure, falls back to blocks stored for this endpoint and emits only the first decoded
     * list, or null when the stored flow completes without emitting.
     */
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>?>?>, e: Throwable?) {
        val eid = if (loader.hasAppId()) {
            loader.write().appEIDPID
        } else ""

        // The anonymous subclass keeps the generic list type at runtime so Jackson can decode the
        // elements.
        val typeReference = object : TypeReference<List<BlockInfo<*, *>>>() {}

        collector.emit(
            loader.read().blockDao()
                .loadBlocks(endpoint, 0, eid)
                .distinctUntilChanged()
                .blockInfoFlow()
                .decodedBlockFlow(typeReference)
                .flowOn(loader.dispatcher())
                .firstOrNull()
        )
    }
}
