package com.prirero.android.fragments

import core.EventRef
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the non-null id of each incoming reference. */
class EventIdCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<EventRef?> {
    override suspend fun emit(value: EventRef?) {
        // Null references and null ids are dropped, so downstream may receive fewer items.
        value?.id?.let { eventId -> collector.emit(eventId) }
    }
}
