package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deserialises the upstream [Flow] of JSON [String] to a [Flow] of [BaseAgendaRowInfo] lists.
 */
class LoadSlotsFromDs11Flow(private val flow: Flow<String>, private val typeRef: TypeReference<List<BaseAgendaRowInfo>>) : Flow<List<BaseAgendaRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // Nothing runs until collected. Each upstream string becomes one list before it reaches
        // the collector.
        flow.collect(LoadSlotsFromDs11Collector<List<BaseAgendaRowInfo>>(collector, typeRef))
    }
}
