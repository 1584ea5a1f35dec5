/*
 * Passes on the inner value of each non-null ServiceName and drops null entries instead of
 * emitting them.
 */
package com.prirero.android.models.block

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

class SetupBlockViewNameCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        value?.value?.let { name ->
            collector.emit(name)
        }
    }
}
