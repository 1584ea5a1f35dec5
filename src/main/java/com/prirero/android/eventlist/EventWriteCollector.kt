/*
 * Maps each emitted list of events to row infos through the adapter's fromEvent, keeping order and
 * size, and forwards the list downstream.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import app.EventListAdapter as EventRowMapper
import kotlinx.coroutines.flow.FlowCollector

class EventWriteCollector(private val collector: FlowCollector<List<EventRowInfo>>) : FlowCollector<List<PrireRoEvent>> {
    override suspend fun emit(value: List<PrireRoEvent>) {
        collector.emit(value.map { EventRowMapper.fromEvent(it) })
    }
}
