/*
 * Sends a GET request with params as headers and discards the response; exceptions are reported,
 * not rethrown.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter

@Suppress("NOTHING_TO_INLINE")
suspend inline fun load5(client: ApiClient, path: String, params: Map<String, Any?>, encrypt: Boolean) {
    try { client.request<String>("GET", path, additionalHeaders = params, cache = encrypt) } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
