/*
 * Cold flow that parses each source string into a list of maps through
 * ConversationNavStringParser; every collect call starts a fresh collection of the source.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavMappedFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(ConversationNavStringParser(collector, reference))
    }
}
