package com.prirero.android.models.block

import common.ErrorReporter
import o.ApiClient

// Sends the request only for its side effect; the response is discarded and failures are reported.
internal suspend fun ApiClient.postIgnoringErrors(
    endpoint: String,
    body: Map<String, Any?>,
    headers: Map<String, String>,
    useCache: Boolean,
) {
    // Catches Exception only, so the caller never sees a request failure; Errors still propagate.
    try {
        request("POST", endpoint, body, headers, useCache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
