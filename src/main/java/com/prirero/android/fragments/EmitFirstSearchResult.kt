package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

suspend fun FlowCollector<List<Map<String, Any?>?>?>.emitFirstSearchResult(
    source: PrireRoRepository,
    search: String
) {
    // The event is set late; until then an empty id is used
    val eidPid = try {
        source.event?.appEIDPID ?: ""
    } catch (exception: UninitializedPropertyAccessException) {
        ""
    }

    // The query and decoding run on the IO dispatcher. Only the first decoded value is kept, and
    // null is emitted if the query ends without a named result.
    val result = SearchResultsType().run {
        TypedJsonFlow(
            ServiceNameFlow(
                source.storage().httpService().fetch(search, 0, eidPid).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
            ),
            this
        )
    }.flowOn(source.ioDispatcher()).firstOrNull()

    emit(result)
}
