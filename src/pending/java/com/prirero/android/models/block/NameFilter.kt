package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ServiceInfo

/**
 * Passes on the text of each [ServiceInfo]; null values and values
 * without text are skipped.
 */
internal class NameFilter(
    private val downstream: FlowCollector<String>,
) : FlowCollector<ServiceInfo?> {
    override suspend fun emit(value: ServiceInfo?) {
        // Returning here drops the value, so downstream only receives non-null text.
        val text = value?.text() ?: return
        downstream.emit(text)
    }
}
