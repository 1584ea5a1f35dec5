/*
 * Rebuilds a CalendarInfo from stored data after a load fails. Each stored body is wrapped as an
 * EventRef, and its id is decoded as JSON on the IO dispatcher. Only one result is emitted.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import core.EventRef
import kotlinx.coroutines.flow.map

/**
 * Invoked when loading the calendar fails.
 *
 * Reads the persisted calendar from the local data source and emits the first value, or null.
 */
internal class CalendarFallback(
	private val repository: PrireRoRepository,
	private val endpoint: String,
	private val bodyWithRequiredParams: Map<String, Any?>
) {
	suspend operator fun FlowCollector<CalendarInfo?>.invoke(e: Throwable) {
		// The lookup is keyed by the parameter map's hash code, so an equal map finds the same
		// stored entry.
		val requestHash = bodyWithRequiredParams.hashCode()
		val event = repository.event
		val evtID = if (event != null) event.appEIDPID else ""
		val calendarFlow = IdExtractingFlow(
			repository.storage().httpService().fetch(endpoint, requestHash, evtID)
				.map { it?.let { stored -> EventRef(stored.body) } }
				.distinctUntilChanged()
		)
			.decodeCalendar()
			.flowOn(repository.ioDispatcher())

		@Suppress("BlockingMethodInNonBlockingContext")
		emit(calendarFlow.firstOrNull())
	}
}
