package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import common.ServiceName
import core.PrireRoRepository
import kotlinx.coroutines.flow.map

class ConversationNavEventLoad(
    private val key: PrireRoRepository,
    private val query: String,
) {
    // the upstream value is not used
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any>>?>, value: Any?) {
        // until the event is set the id stays empty
        val pid = try {
            key.currentEvent().appEIDPID
        } catch (e: IllegalStateException) {
            ""
        }
        // The anonymous subclass keeps the generic list-of-maps type at runtime for Jackson.
        val reference = object : TypeReference<List<Map<String, Any>>>() {
        }

        // Only the first parsed result is kept: firstOrNull cancels the search after it, or yields
        // null if nothing arrives. The upstream work runs on key's IO dispatcher.
        val mapped = key.storage().httpService().fetch(query, 0, pid)
            .distinctUntilChanged()
            .map { it?.let { stored -> ServiceName(stored.body) } }
            .let { ConversationNavNameFlow(it) }
            .let { ConversationNavParsedFlow(it, reference) }
            .flowOn(key.ioDispatcher())
            .firstOrNull()

        collector.emit(mapped)
    }
}
