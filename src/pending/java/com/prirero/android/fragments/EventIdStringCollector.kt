package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.ServiceInfo

/**
 * Unwraps [ServiceInfo] items, forwarding only non-null service names
 */
class EventIdStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceInfo?> {

    override suspend fun emit(value: ServiceInfo?) {
        // Both a null item and a null serviceName are skipped silently.
        value?.serviceName?.let { collector.emit(it) }
    }
}
