/*
 * Sends one GET request through ApiClient and discards the response. Any exception is handed to
 * ErrorReporter instead of reaching the caller. The parameter map's cast is unchecked.
 */
package com.prirero.android.fragments.conversation

import o.ApiClient
import common.ErrorReporter

class RequestLoader(private val key : ApiClient, private val url : String, private val params : Map<*, *>, private val flag : Boolean) {

    suspend fun load() {
        try {
            @Suppress("UNCHECKED_CAST")
            key.request("GET", url, null, params as Map<String, Any?>, flag)
        } catch (e : Exception) {
            ErrorReporter.report(e)
        }
    }
}
