/*
 * Reads each string into T with the RemoteApi mapper and the TypeReference, then forwards the
 * result.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import shared.RemoteApi

class ConversationNavParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {

    /**
     * An exception from readValue propagates out of emit, ending the collection.
     */
    override suspend fun emit(value: String) {
        val payload = RemoteApi.mapper()
            .readValue(value, reference)

        collector.emit(payload)
    }
}
