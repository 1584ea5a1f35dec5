package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

// Passes on only the names that are present
class ServiceNameCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        // A null value or null name emits nothing, not an empty string.
        value?.value?.let { collector.emit(it) }
    }
}
