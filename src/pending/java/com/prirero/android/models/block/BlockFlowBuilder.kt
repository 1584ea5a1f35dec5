package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o.ApiClient
import common.ServiceName

/**
 * Called with a collector and the error it handles. Queries [endpoint]
 * through the client's search, keeps the text of each distinct result,
 * decodes it with a [TypeReference] on the client's dispatcher and emits
 * the first decoded value (or null) to the collector.
 */
class BlockFlowBuilder(
    private val client: ApiClient,
    private val endpoint: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        val appEid = if (client.hasEid()) client.write().appEIDPID else ""
        val typeRef: TypeReference<*> = BlockTypeReference()
        val signal: Flow<ServiceName?> = client.read().search()
            .queryAudio(endpoint, 0, appEid)
            .distinctUntilChanged()
        val names: Flow<String> = flow { signal.collect(NameFilter(this)) }
        val result = flow<Any?> { names.collect(BlockDecoder(this, typeRef)) }
            .flowOn(client.dispatcher())
        // firstOrNull cancels the search after the first decoded value and yields null if the
        // search ends with no text result.
        collector.emit(result.firstOrNull())
    }
}
