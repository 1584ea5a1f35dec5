/*
 * Collector adapter that forwards each ServiceName's string value downstream.
 */
package com.prirero.android.models.ds

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadEmitName8<T : Any>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        // Null names and names with a null value are dropped, so downstream gets only non-null
        // strings.
        value?.value?.let { downstream.emit(it) }
    }
}
