/*
 * Reads each string into T with the RemoteApi mapper and the TypeReference and emits it, matching
 * ConversationNavParsingCollector; ConversationNavMappedFlow drives it.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import shared.RemoteApi

class ConversationNavStringParser<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val mapped = RemoteApi.mapper().readValue(value, reference)
        collector.emit(mapped)
    }
}
