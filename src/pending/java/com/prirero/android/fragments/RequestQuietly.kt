package com.prirero.android.fragments

import common.ErrorReporter
import core.EventSource

/**
 * Any failure is reported and then swallowed, and the response itself is discarded.
 */
internal suspend fun EventSource.requestQuietly(url: String, headers: Map<String, Any>, unlogged: Boolean) {
    try {
        request("GET", url, headers = headers, unlogged = unlogged)
    } catch (exception: Exception) {
        ErrorReporter.report(exception)
    }
}
