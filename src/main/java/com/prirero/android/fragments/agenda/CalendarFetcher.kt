/*
 * Loads a calendar with one GET request, using the given headers and cache flag, then converts the
 * string response to a CalendarInfo with the shared object mapper. Exceptions from either step
 * reach the collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class CalendarFetcher(
	private val repository: ApiClient,
	private val endpoint: String,
	private val additionalHeaders: Map<String, String>,
	private val cache: Boolean,
	private val typeRef: TypeReference<CalendarInfo>
) {
	suspend operator fun FlowCollector<CalendarInfo>.invoke() {
		val response: String = repository.request<String>("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
		emit(ApiClient.objectMapper().convertValue(response, typeRef))
	}
}
