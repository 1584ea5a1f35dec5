/*
 * Sends a GET and ignores the response; an Exception is logged instead of thrown, so callers
 * cannot see failure.
 */
package com.prirero.android.models.ds

import common.ErrorLogger
import o.ApiClient

suspend inline fun loadQuietly(
    key: ApiClient,
    endpoint: String,
    additionalHeaders: Map<String, Any>,
    cache: Boolean
) {
    try {
        key.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    } catch (e: Exception) {
        ErrorLogger.logException(e)
    }
}
