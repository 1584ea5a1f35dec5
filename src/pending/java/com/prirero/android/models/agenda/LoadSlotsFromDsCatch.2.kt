package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import storage.AgendaStorage

/** A catch handler that ignores the failure, loads the slots again from the local store and emits the first result */
class LoadSlotsFromDsCatch(
    private val storage: AgendaStorage,
    private val endpoint: String
) {
    suspend operator fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>?>, e: Throwable) {
        val appId = if (storage.hasAppId()) storage.prefs().appId else ""

        val ref = object : TypeReference<List<BaseAgendaRowInfo>>() {}

        val prefsDataFlow = storage.cache().store().slots(endpoint, 0, appId).distinctUntilChanged()
        val jsonFlow = prefsDataFlow.filterNotNull()
        // Every JSON value is deserialized by ReadCollector
        val rowsFlow = object : Flow<List<BaseAgendaRowInfo>> {
            override suspend fun collect(downstream: FlowCollector<List<BaseAgendaRowInfo>>) {
                jsonFlow.collect(ReadCollector(downstream, ref))
            }
        }
        // Store reads and parsing run on the IO dispatcher, while the result is still emitted in
        // the caller's context.
        val flow = rowsFlow.flowOn(storage.ioDispatcher())
        // Takes only the first deserialized list, then cancels the store flow; emits null if that
        // flow ends without a non-null value.
        collector.emit(flow.firstOrNull())
    }
}
