package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import shared.RemoteApi

class ConversationNavEventLoad(
    private val key: RemoteApi,
    private val query: String,
) {
    // the upstream value is not used
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any>>?>, value: Any?) {
        // the event is a lateinit property; until it is set the id stays empty
        val pid = try {
            key.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // The anonymous subclass keeps the generic list-of-maps type at runtime for Jackson.
        val reference = object : TypeReference<List<Map<String, Any>>>() {
        }

        // Only the first parsed result is kept: firstOrNull cancels the search after it, or yields
        // null if nothing arrives. The upstream work runs on key.context.
        val mapped = key.repository.searchDao().search(query, 0, pid)
            .distinctUntilChanged()
            .let { ConversationNavNameFlow(it) }
            .let { ConversationNavParsedFlow(it, reference) }
            .flowOn(key.context)
            .firstOrNull()

        collector.emit(mapped)
    }
}
