/*
 * Issues a single POST with the stored body, headers and cache flag, and discards whatever the
 * request returns.
 */
package com.prirero.android.bottombar.data

import o.ApiClient
import common.ErrorReporter

// Sends the badge request; failures are reported instead of thrown
class BadgeRequestBlock(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    suspend fun run() {
        try {
            apiClient.request(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache
            )
        } catch (e: Exception) {
            // Run then returns normally, so callers get no signal of the failure.
            ErrorReporter.report(e)
        }
    }
}
