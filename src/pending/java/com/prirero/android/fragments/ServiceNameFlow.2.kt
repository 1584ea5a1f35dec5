/*
 * A flow of strings that collects its source through NonNullServiceNameCollector, so null wrappers
 * and null values are skipped.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameFlow(
    private val source: Flow<ServiceName?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NonNullServiceNameCollector(collector))
    }
}
