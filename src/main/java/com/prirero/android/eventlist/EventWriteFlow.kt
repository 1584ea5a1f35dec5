/*
 * Exposes an event-list flow as a row-info flow: collecting it collects the source through an
 * EventWriteCollector, which maps each list.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventWriteFlow(private val source: Flow<List<PrireRoEvent>>) : Flow<List<EventRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        source.collect(
            EventWriteCollector(collector)
        )
    }
}
