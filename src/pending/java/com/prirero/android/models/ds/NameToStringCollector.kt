package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.CachedEntry

class NameToStringCollector(private val collector: FlowCollector<String>): FlowCollector<CachedEntry?> {
    override suspend fun emit(value: CachedEntry?) {
        val s = value?.displayName()
        // Null entries and entries without a display name are dropped silently.
        if (s != null) {
            collector.emit(s)
        }
    }
}
