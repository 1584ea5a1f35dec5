/*
 * Adds a decodeCalendar operator that turns each JSON string from a flow into a CalendarInfo.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<String>.decodeCalendar(): Flow<CalendarInfo?> =
	DecodedCalendarFlow(this, object : TypeReference<CalendarInfo>() {})

internal class DecodedCalendarFlow(
	private val source: Flow<String>,
	private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo?> {
	override suspend fun collect(collector: FlowCollector<CalendarInfo?>) {
		source.collect(JsonDecodingCollector(collector, typeRef))
	}
}
