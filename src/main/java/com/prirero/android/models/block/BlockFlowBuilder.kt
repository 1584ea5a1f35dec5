package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import kotlinx.coroutines.flow.map
import o.BlockInfoListTypeRef
import common.ServiceName

/**
 * Called with a collector and the error it handles. Reads the responses
 * stored for [endpoint], keeps the text of each distinct result,
 * decodes it with a [TypeReference] on the client's dispatcher and emits
 * the first decoded value (or null) to the collector.
 */
class BlockFlowBuilder(
    private val client: PrireRoRepository,
    private val endpoint: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        val appEid = client.event?.appEIDPID ?: ""
        val typeRef: TypeReference<*> = BlockInfoListTypeRef()
        val signal: Flow<ServiceName?> = client.storage().httpService()
            .fetch(endpoint, 0, appEid)
            .map { it?.let { stored -> ServiceName(stored.body) } }
            .distinctUntilChanged()
        val names: Flow<String> = flow { signal.collect(NameFilter(this)) }
        val result = flow<Any?> { names.collect(BlockDecoder(this, typeRef)) }
            .flowOn(client.ioDispatcher())
        // firstOrNull cancels the search after the first decoded value and yields null if the
        // search ends with no text result.
        collector.emit(result.firstOrNull())
    }
}
