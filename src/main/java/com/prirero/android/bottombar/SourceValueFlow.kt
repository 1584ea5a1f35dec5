/*
 * Adapts a ServiceName flow to a string flow by routing collection through SourceValueCollector,
 * which skips nulls.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class SourceValueFlow(private val source: Flow<ServiceName?>) : Flow<String>{
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SourceValueCollector(collector))
    }
}
