/*
 * Runs a GET on the filter endpoint with the given headers and cache flag for its effect only,
 * discarding the response.
 */
package com.prirero.android.fragments.agenda

import o.ApiClient
import common.ErrorLogger

class FiltersFetcher(private val client: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>?, private val cache: Boolean) {

    suspend fun load() {
        try {
            client.read("GET", endpoint, headers = additionalHeaders, useCache = cache)
        } catch (e: Exception) {
            // Exceptions are reported and swallowed, so load returns normally on failure.
            ErrorLogger.report(e)
        }
    }

}
