/*
 * Unwraps ServiceName values into their strings and forwards only the non-null ones downstream.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

internal class ServiceNameCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Any?> {

    /**
     * A null value, or a ServiceName whose value is null, is dropped without emitting.
     */
    override suspend fun emit(value: Any?) {
        (value as ServiceName?)?.value?.let { collector.emit(it) }
    }
}
