/*
 * Unwraps each ServiceName to its string value, dropping null names and null values before
 * forwarding.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class NameToStringCollector(private val collector: FlowCollector<String>): FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        val s = value?.value
        if (s != null) {
            collector.emit(s)
        }
    }
}
