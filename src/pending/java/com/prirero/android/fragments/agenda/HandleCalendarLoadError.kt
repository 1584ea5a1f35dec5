package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import data.CalendarDataSource

private suspend inline fun FlowCollector<CalendarInfo?>.handleCalendarLoadError(key: CalendarDataSource, endpoint: String, e: Throwable) {
    // currentEvent is lateinit; use an empty id while it has not been set
    val eid = try {
        key.currentEvent.appEIDPID
    } catch (ignored: UninitializedPropertyAccessException) {
        ""
    }
    val calendarTypeRef = object : TypeReference<CalendarInfo>() {}
    val ff = key.repository.database().getCalendarInfos(endpoint, 0, eid).distinctUntilChanged()
    // Query and decoding run on key.dispatcher; the emit below stays in the caller's context.
    val flow = flow<CalendarInfo> { ff.filterNotNull().collect(JsonDecodingCollector(this, calendarTypeRef)) }.flowOn(key.dispatcher)
    // The first non-null row wins and stops the query; null only if the query completes without
    // one.
    val result = flow.firstOrNull()
    emit(result)
}
