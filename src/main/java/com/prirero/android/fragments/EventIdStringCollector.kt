package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Unwraps [ServiceName] items, forwarding only non-null service names
 */
class EventIdStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        // Both a null item and a null serviceName are skipped silently.
        value?.value?.let { collector.emit(it) }
    }
}
