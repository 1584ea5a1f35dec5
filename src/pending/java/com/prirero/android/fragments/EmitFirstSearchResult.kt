package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.EventSource

suspend fun FlowCollector<List<Map<String, Any?>?>?>.emitFirstSearchResult(
    source: EventSource,
    search: String
) {
    // The event is set late; until then an empty id is used
    val eidPid = try {
        source.event.appEIDPID
    } catch (exception: UninitializedPropertyAccessException) {
        ""
    }

    // The query and decoding run on source.dispatcher. Only the first decoded value is kept, and
    // null is emitted if the query ends without a named result.
    val result = SearchResultsType().run {
        TypedJsonFlow(
            ServiceNameFlow(
                source.repository.searchResults().query(search, 0, eidPid).distinctUntilChanged()
            ),
            this
        )
    }.flowOn(source.dispatcher).firstOrNull()

    emit(result)
}
