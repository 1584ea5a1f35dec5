/*
 * Exposes a flow of ServiceName items as a flow of their string values, dropping null items and
 * items with null values.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class LoadLazyBlockDataNames(private val flow: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LoadLazyBlockDataNameCollector<String>(collector))
    }
}
