package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.CrashReporter

/**
 * Sends the POST request to [endpoint] through [key]; errors are reported and then ignored.
 */
class LoadSlotsFromDs12Lambda(private val key: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<*, *>, private val additionalHeaders: Map<*, *>, private val cache: Boolean) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        try {
            // The response is discarded, so this block never emits and only sends the request.
            // Throwables that are not Exceptions still propagate.
            key.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        } catch (e: Exception) {
            // report and ignore; nothing is emitted
            CrashReporter.report(e)
        }
    }
}
