/*
 * Unwraps each ServiceName to its value and forwards it; null items are skipped, so downstream may
 * see fewer items.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ConversationNavNameCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        value?.value?.let { collector.emit(it) }
    }
}
