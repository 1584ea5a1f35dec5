/*
 * Emits one block list built from data the repository's HTTP service holds for a fixed endpoint:
 * rows become ServiceName values, NameFilter turns them into strings, and TypedDataCollector
 * decodes those strings on the IO dispatcher.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.models.ds.TypedDataCollector
import common.ServiceName
import core.PrireRoRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class BlockLoadErrorHandler(
    private val loader: PrireRoRepository,
    private val endpoint: String
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>?>?>, e: Throwable?) {
        val eid = loader.event?.appEIDPID ?: ""

        val typeReference = object : TypeReference<List<BlockInfo<*, *>>>() {}

        val stored = loader.storage().httpService()
            .fetch(endpoint, 0, eid)
            .map { it?.let { row -> ServiceName(row.body) } }
            .distinctUntilChanged()
        val names = flow<String> { stored.collect(NameFilter(this)) }
        // The passed Throwable is not used; firstOrNull stops collecting after the first list and
        // emits null when no list arrives.
        collector.emit(
            flow<List<BlockInfo<*, *>>> { names.collect(TypedDataCollector(this, typeReference)) }
                .flowOn(loader.ioDispatcher())
                .firstOrNull()
        )
    }
}
