/*
 * Turns a flow of nullable service names into a flow of their string values by wrapping each
 * collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class Load8Flow(private val upstream: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Load8Collector(collector))
    }
}
