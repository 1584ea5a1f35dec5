package com.prirero.android.models.block

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the name of each service name it receives, skipping null values and null names. */
class ServiceNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        // A null value or null name emits nothing, so downstream only receives non-null strings.
        value?.value?.let { collector.emit(it) }
    }
}
