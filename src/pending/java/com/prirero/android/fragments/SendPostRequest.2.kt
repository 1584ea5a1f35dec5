package com.prirero.android.fragments

import o.ApiClient
import o.ErrorLog

internal class SendPostRequest(
        private val client: ApiClient,
        private val url: String,
        private val headers: Map<String, Any?>,
        private val params: Map<String, Any?>,
        private val flag: Boolean) {

    // Failures are only logged, never rethrown
    suspend operator fun invoke() {
        try {
            // The response is discarded, so callers cannot tell whether the request succeeded.
            client.sendRequest("POST", url, headers, params, flag)
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }
}
