package com.prirero.android.models.ds

import core.StatusGetter
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadEmitName8<T : Any>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<StatusGetter?> {
    override suspend fun emit(value: StatusGetter?) {
        // Null statuses and content-less statuses are dropped rather than forwarded as null.
        value?.content()?.let { downstream.emit(it) }
    }
}
