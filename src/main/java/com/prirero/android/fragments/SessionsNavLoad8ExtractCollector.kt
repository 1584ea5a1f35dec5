/*
 * Passes on the string of each ServiceName it receives. A null ServiceName, or a null value inside
 * one, is skipped and nothing is emitted for it.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class SessionsNavLoad8ExtractCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        value?.value?.let { collector.emit(it) }
    }
}
