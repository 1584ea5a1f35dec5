package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import core.FilterRef

// Forwards only the non-null ids of the incoming references.
class FilterIdEmitter(
    private val downstream: FlowCollector<String>,
) : FlowCollector<FilterRef?> {

    override suspend fun emit(value: FilterRef?) {
        // Null references and references whose id is null are dropped without being forwarded.
        value?.id
            ?.let { downstream.emit(it) }
    }
}
