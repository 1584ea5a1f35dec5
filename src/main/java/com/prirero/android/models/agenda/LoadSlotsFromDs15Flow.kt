package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Converts the upstream [Flow] of [ServiceName] to a flow of [String] values, skipping nulls.
 */
class LoadSlotsFromDs15Flow(private val flow: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Names pass through in upstream order, and null entries produce no emission at all.
        flow.collect(LoadSlotsFromDs15NameCollector<Any>(collector))
    }
}
