package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter

suspend fun sendPostRequest(
    key: ApiClient,
    url: String,
    postParams: Map<*, *>,
    headers: Map<*, *>,
    gzip: Boolean
) {
    // Failures are reported and swallowed, so the caller cannot tell whether the POST succeeded.
    try {
        key.request(
            "POST",
            url,
            postParams,
            headers,
            gzip
        )
    } catch (e: Exception) {
        ErrorReporter.reportError(e)
    }
}
