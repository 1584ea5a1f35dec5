/*
 * Collecting it parses each source string into a list of maps via ConversationNavParsingCollector;
 * ConversationNavEventLoad feeds it the output of ConversationNavNameFlow.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavParsedFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(ConversationNavParsingCollector(collector, reference))
    }
}
