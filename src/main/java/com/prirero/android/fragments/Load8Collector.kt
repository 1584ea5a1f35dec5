package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

// Forwards only the names of non-null values
class Load8Collector(private val downstream: FlowCollector<String>): FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        // Null values and null names are dropped, so downstream may receive fewer items.
        value?.value?.let { downstream.emit(it) }
    }
}
