/*
 * Adapts an untyped flow of JSON strings into a flow of T by parsing each item before it reaches
 * the collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadLazyBlockDataMapping15<T>(
    private val flow: Flow<Any>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(
            LoadLazyBlockDataMapping15Collector(collector, typeRef)
        )
    }
}
