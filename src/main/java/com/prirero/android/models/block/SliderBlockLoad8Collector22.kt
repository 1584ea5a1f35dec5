/*
 * Unwraps each ServiceName and forwards its value downstream, skipping null wrappers and null
 * values.
 */
package com.prirero.android.models.block

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockLoad8Collector22<T>(private val downstream: FlowCollector<String>) :
    FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        value?.value?.let { downstream.emit(it) }
    }
}
