package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Null entries and null names are dropped, so fewer items may come out than went in.
 */
class ServiceNameFlow(private val flow: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
            flow.collect(ServiceNameCollector(collector))
}
