/*
 * Sends a POST whose response is ignored, and logs any Exception instead of rethrowing it.
 */
package com.prirero.android.fragments

import common.ErrorLogger
import o.ApiClient

suspend fun postAndLogErrors(
    client: ApiClient,
    url: String,
    query: Map<String, Any?>,
    payload: Map<String, Any?>,
    debounce: Boolean
) {
    try {
        client.request("POST", url, query, payload, debounce)
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
}
