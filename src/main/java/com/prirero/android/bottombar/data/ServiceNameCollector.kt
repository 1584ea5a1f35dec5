/*
 * Forwards the string inside each non-null ServiceName downstream, and silently drops null names
 * and null inner values.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        value?.value?.let {
            collector.emit(it)
        }
    }
}
