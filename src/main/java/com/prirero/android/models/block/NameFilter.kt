package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Passes on the text of each [ServiceName]; null values and values
 * without text are skipped.
 */
internal class NameFilter(
    private val downstream: FlowCollector<String>,
) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        // Returning here drops the value, so downstream only receives non-null text.
        val text = value?.value ?: return
        downstream.emit(text)
    }
}
