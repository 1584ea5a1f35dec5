/*
 * Presents an untyped flow as a flow of service-name strings by collecting it through
 * ServiceNameCollector.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceNameFlow(
    private val flow: Flow<Any?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call runs the upstream flow again.
        flow.collect(ServiceNameCollector(collector))
    }
}
