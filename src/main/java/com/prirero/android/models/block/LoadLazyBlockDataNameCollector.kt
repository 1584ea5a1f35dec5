package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

// Forwards only non-null values of the received items.
internal class LoadLazyBlockDataNameCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceName?> {
    /**
     * Skips both a null ServiceName and one whose value is null.
     */
    override suspend fun emit(value: ServiceName?) {
        value?.value?.let {
            collector.emit(it)
        }
    }
}
