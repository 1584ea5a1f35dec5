/*
 * Forwards only the non-null inner value of each ServiceName, silently dropping null names and
 * null values.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class SourceValueCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        value?.value?.let {
            collector.emit(it)
        }
    }
}
