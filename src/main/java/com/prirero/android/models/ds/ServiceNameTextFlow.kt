/*
 * Adapts a flow of nullable service names into a flow of their text, leaving the filtering to
 * ServiceNameTextCollector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameTextFlow(
    private val source: Flow<ServiceName?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ServiceNameTextCollector(collector))
    }
}
