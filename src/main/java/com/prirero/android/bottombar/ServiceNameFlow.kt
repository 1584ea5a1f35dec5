/*
 * Exposes a flow of nullable service names as a flow of plain strings, collecting through
 * NonNullNameCollector to drop nulls.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

@Suppress("EXPERIMENTAL_API_USAGE")
internal class ServiceNameFlow(private val flow: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(NonNullNameCollector(collector))
}
