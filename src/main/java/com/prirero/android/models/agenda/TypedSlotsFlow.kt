package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedSlotsFlow(
  private val flow: Flow<String>,
  private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : Flow<List<BaseAgendaRowInfo>> {
  override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
    // Each upstream string is decoded by TypedCollector before it reaches the downstream
    // collector.
    flow.collect(TypedCollector(collector, typeRef))
  }
}
