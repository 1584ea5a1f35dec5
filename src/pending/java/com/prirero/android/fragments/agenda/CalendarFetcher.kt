package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import common.AgendaRepository

internal class CalendarFetcher(
	private val repository: AgendaRepository,
	private val endpoint: String,
	private val additionalHeaders: Map<String, String>,
	private val cache: Boolean,
	private val typeRef: TypeReference<CalendarInfo>
) {
	/**
	 * Emits exactly one value per collection. Request errors propagate to the collector.
	 */
	suspend operator fun FlowCollector<CalendarInfo>.invoke() {
		val response: String = repository.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
		emit(AgendaRepository.mapper.convertValue(response, typeRef))
	}
}
