/*
 * Forwards the string inside each service name to a downstream collector, skipping elements where
 * value?.value yields null.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

@Suppress("EXPERIMENTAL_API_USAGE")
internal class NonNullNameCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        val name = value?.value ?: return
        collector.emit(name)
    }
}
