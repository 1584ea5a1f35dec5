package com.prirero.android.models.ds

import o.ApiClient
import common.ErrorReporter

/** Sends a POST request and reports any failure instead of throwing it. */
suspend fun ApiClient.postRequest(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, Any?>,
    cache: Boolean,
) {
    // Failures are only reported, so callers get no signal that the request failed.
    try {
        request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (exception: Exception) {
        ErrorReporter.report(exception)
    }
}
