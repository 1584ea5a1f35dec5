/*
 * Sends a GET to url with unlogged as the cache flag, and reports any exception instead of
 * rethrowing it.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import o.ApiClient

internal suspend fun ApiClient.requestQuietly(url: String, headers: Map<String, Any>, unlogged: Boolean) {
    try {
        request("GET", url, additionalHeaders = headers, cache = unlogged)
    } catch (exception: Exception) {
        ErrorReporter.report(exception)
    }
}
