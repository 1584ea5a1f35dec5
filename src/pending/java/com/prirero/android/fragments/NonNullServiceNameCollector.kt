package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.ServiceInfo

class NonNullServiceNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceInfo?> {

    override suspend fun emit(value: ServiceInfo?) {
        // Null infos and null names are dropped rather than emitted.
        value?.name?.let { collector.emit(it) }
    }
}
