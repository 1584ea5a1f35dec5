package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import core.SourceEntry

/**
 * Null entries and entries with a null value are dropped, not forwarded.
 */
class SourceValueCollector(private val collector: FlowCollector<String>) : FlowCollector<SourceEntry?> {
    override suspend fun emit(value: SourceEntry?) {
        value?.value?.let {
            collector.emit(it)
        }
    }
}
