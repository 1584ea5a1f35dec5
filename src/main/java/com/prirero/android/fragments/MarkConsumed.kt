/*
 * Collecting calls markConsumed on the loader once and emits nothing, so collectors see only
 * completion.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarkConsumed(private val loader: SourceLoader) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        loader.markConsumed()
    }
}
