/*
 * Turns mapped installed-event rows into EventRowsData without categories, dropping the row of the
 * latest event. That event is read in a Room transaction for each emitted list, and an empty list
 * emits null instead.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.eventlist.data.EventRowInfo
import common.EventRowsData
import kotlinx.coroutines.flow.FlowCollector

class EventRowCollector(
    private val collector: FlowCollector<EventRowsData?>,
    private val model: EventListViewModel
) : FlowCollector<List<EventRowInfo>> {
    override suspend fun emit(value: List<EventRowInfo>) {
        val key = model.repository
        val selected =
            key.database.withTransaction { key.database.openHelper().getLatestEvent() }

        val selectedAppEIDPID = selected?.getAppEIDPID()

        collector.emit(
            when (value.isNotEmpty()) {
                true -> {
                    // The selected event is not listed again
                    EventRowsData(value.filterNot { it.event?.getAppEIDPID() ?: "" == selectedAppEIDPID }, emptyList())
                }
                false -> null
            }
        )
    }
}
