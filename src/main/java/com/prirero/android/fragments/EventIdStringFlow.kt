package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Wraps a [ServiceName] Flow into a String flow, emitting non-null service names
 */
class EventIdStringFlow(
    private val source: Flow<ServiceName?>
) : Flow<String> {

    /**
     * Items without a service name are dropped, so this flow can emit fewer items than its source.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(EventIdStringCollector(collector))
    }
}
