package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import kotlinx.coroutines.flow.map

private suspend inline fun FlowCollector<CalendarInfo?>.handleCalendarLoadError(key: PrireRoRepository, endpoint: String, e: Throwable) {
    // With no active event an empty id is used
    val eid = try {
        key.event?.appEIDPID ?: ""
    } catch (ignored: UninitializedPropertyAccessException) {
        ""
    }
    val calendarTypeRef = object : TypeReference<CalendarInfo>() {}
    val ff = key.storage().httpService().fetch(endpoint, 0, eid).map { it?.body }.distinctUntilChanged()
    // Query and decoding run on the IO dispatcher; the emit below stays in the caller's context.
    val flow = flow<CalendarInfo> { ff.filterNotNull().collect(JsonDecodingCollector(this, calendarTypeRef)) }.flowOn(key.ioDispatcher())
    // The first non-null row wins and stops the query; null only if the query completes without
    // one.
    val result = flow.firstOrNull()
    emit(result)
}
