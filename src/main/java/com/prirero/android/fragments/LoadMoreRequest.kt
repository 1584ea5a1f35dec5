/*
 * Sends one POST through ApiClient each time it is collected and emits no items, so collecting it
 * only signals that the request has finished.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreRequest(
        private val client: ApiClient, private val url: String,
        private val headers: MutableMap<String, Any>, private val params: MutableMap<String, Any>,
        private val raw: Boolean) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        try {
            // Any exception from the request is reported and not rethrown, so collect still
            // returns normally after a failure.
            client.request("POST", url, headers, params, raw)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
