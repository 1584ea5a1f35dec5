/*
 * Issues one GET request to the endpoint with the given headers and cache flag. It emits nothing,
 * so collectors see an empty flow.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.CrashReporter

internal class CalendarPrefetcher(
	private val repository: ApiClient,
	private val endpoint: String,
	private val additionalHeaders: Map<String, String>,
	private val cache: Boolean
) {
	suspend operator fun FlowCollector<CalendarInfo>.invoke() {
		try {
			// The response is discarded; failures are reported instead of rethrown.
			repository.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
		} catch (e: Exception) {
			// Only Exception subclasses are caught here, so other Throwables still propagate.
			CrashReporter.report(e)
		}
	}
}
