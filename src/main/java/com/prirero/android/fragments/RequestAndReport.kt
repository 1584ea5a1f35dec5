/*
 * Sends a GET request and discards its response, reporting any failure instead of throwing it.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import o.ApiClient

internal suspend fun requestAndReport(
    client: ApiClient,
    url: String,
    headers: Map<String, String>,
    useCache: Boolean
) {
    try {
        // The third parameter keeps its default value
        client.read("GET", url, headers = headers, useCache = useCache)
    } catch (ex: Exception) {
        // The error is swallowed after reporting, so callers never see the failure.
        ErrorReporter.report(ex)
    }
}
