/*
 * Forwards the value string of each ServiceName to the wrapped String collector.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class LoadSlotsFromDs15NameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        // Skips the emit when either the ServiceName or its value is null.
        value?.value?.let { name -> collector.emit(name) }
    }
}
