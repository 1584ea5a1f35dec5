/*
 * Adapts a flow of nullable ServiceName into a flow of strings. Each collection collects the
 * source again through a new ServiceNameCollector.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameFlow(private val source: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
                ServiceNameCollector(collector)
        )
    }

}
