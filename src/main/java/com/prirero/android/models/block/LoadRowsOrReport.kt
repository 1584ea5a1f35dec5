/*
 * Issues a GET for the endpoint and discards the reply; any Exception goes to ErrorReporter
 * instead of propagating.
 */
package com.prirero.android.models.block

import o.ApiClient
import common.ErrorReporter

suspend fun ApiClient.loadRowsOrReport(
    endpoint: String,
    additionalHeaders: Map<String, Any>,
    cache: Boolean
) {
    try {
        this.read("GET", endpoint, null, additionalHeaders, cache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }

}
