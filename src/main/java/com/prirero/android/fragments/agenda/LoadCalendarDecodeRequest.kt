/*
 * Performs one POST to the endpoint, converts the response into CalendarInfo with the shared
 * object mapper, and emits the result once to the supplied collector; an exception from either
 * step is not caught here.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class LoadCalendarDecodeRequest(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val additionalHeaders: Map<String, String?>,
    private val cache: Boolean,
    private val typeRef: TypeReference<CalendarInfo>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<CalendarInfo>,
    ) {
        // The cast fails if the client returns anything other than a String or null.
        val calendarDto = apiClient.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String?

        val calendarInfo = ApiClient.objectMapper().convertValue(calendarDto, typeRef)

        // Emits exactly once per invoke; nothing is emitted if the request or conversion throws.
        collector.emit(calendarInfo)
    }
}
