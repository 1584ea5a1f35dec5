/*
 * Wraps a row-list flow so that collecting it runs each list through EventRowCollector, yielding
 * installed-event rows without the latest event, or null.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import common.EventRowsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventRowFlow(
    private val source: Flow<List<EventRowInfo>>,
    private val model: EventListViewModel
) : Flow<EventRowsData?> {
    override suspend fun collect(collector: FlowCollector<EventRowsData?>) {
        source.collect(EventRowCollector(collector, model))
    }
}
