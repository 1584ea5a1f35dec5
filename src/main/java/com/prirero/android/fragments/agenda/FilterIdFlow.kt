/*
 * Turns a stream of nullable filter references into their ids, skipping nulls, through a new
 * emitter for each collection.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import core.FilterRef

class FilterIdFlow(
    private val source: Flow<FilterRef?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FilterIdEmitter(collector))
    }
}
