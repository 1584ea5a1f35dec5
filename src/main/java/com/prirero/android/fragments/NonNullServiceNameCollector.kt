/*
 * Forwards only the non-null inner value of each ServiceName to a collector of strings.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class NonNullServiceNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        value?.value?.let { collector.emit(it) }
    }
}
