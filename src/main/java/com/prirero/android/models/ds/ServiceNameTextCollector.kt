package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/** Forwards the text of each non-null value, skipping values without text. */
class ServiceNameTextCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        // Null values and values without text are dropped, so downstream may receive nothing.
        value?.value?.let { json -> downstream.emit(json) }
    }
}
