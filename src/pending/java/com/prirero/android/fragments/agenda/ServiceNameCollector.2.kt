/*
 * Forwards the wrapped string of each ServiceName downstream, skipping null names and names whose
 * value is null.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        value?.value?.let { collector.emit(it) }
    }

}
