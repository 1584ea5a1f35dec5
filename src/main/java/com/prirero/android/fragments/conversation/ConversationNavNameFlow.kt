/*
 * Turns nullable ServiceName items into their strings, re-collecting the source through a new
 * ConversationNavNameCollector on every collect call.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ConversationNavNameFlow(
    private val source: Flow<ServiceName?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ConversationNavNameCollector(collector))
    }
}
