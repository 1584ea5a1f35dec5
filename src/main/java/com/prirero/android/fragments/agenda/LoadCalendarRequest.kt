package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.ErrorReporter

internal class LoadCalendarRequest(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val additionalHeaders: Map<String, String?>,
    private val cache: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo>) {
        // Exceptions from the request or its conversion are reported and swallowed, so callers see
        // a normal return with nothing emitted; Errors and other non-Exception throwables still
        // propagate.
        val calendarInfo = try {
            val calendarDto = apiClient.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
            ApiClient.objectMapper().convertValue(calendarDto, CalendarInfoTypeReference())
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return
        }
        collector.emit(calendarInfo)
    }
}
