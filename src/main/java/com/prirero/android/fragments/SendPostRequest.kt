/*
 * Sends POST requests and discards their responses, either through a top-level suspend function or
 * through a class that holds its arguments and is invoked later. Both catch any Exception,
 * reporting it through ErrorReporter or ErrorLog, so a failed request does not reach the caller.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import o.ErrorLog

suspend fun sendPostRequest(
    key: ApiClient,
    url: String,
    postParams: Map<*, *>,
    headers: Map<*, *>,
    gzip: Boolean
) {
    try {
        key.request(
            "POST",
            url,
            postParams,
            headers,
            gzip
        )
    } catch (e: Exception) {
        // CancellationException is an Exception, so cancellation during the request ends up here
        // rather than propagating.
        ErrorReporter.reportError(e)
    }
}

internal class SendPostRequest(
        private val client: ApiClient,
        private val url: String,
        private val headers: Map<String, Any?>,
        private val params: Map<String, Any?>,
        private val flag: Boolean) {

    // Failures are only logged, never rethrown
    suspend operator fun invoke() {
        try {
            // Headers are passed before params here, the reverse of their order in
            // sendPostRequest's request call.
            client.sendRequest("POST", url, headers, params, flag)
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }
}
