/*
 * Turns a flow of nullable event references into a flow of their non-null ids.
 */
package com.prirero.android.fragments

import core.EventRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventIdFlow(
    private val source: Flow<EventRef?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(EventIdCollector(collector))
    }
}
