/*
 * Fires a GET through ApiClient.read and discards the response; any Exception is logged through
 * ErrorLogger instead of reaching the caller.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorLogger

class GetRequestRunner(
    private val remover: ApiClient,
    private val text: String,
    private val params: Map<*, *>,
    private val flag: Boolean,
) {
    suspend fun run() {
        try {
            remover.read("GET", text, headers = params, useCache = flag)
        } catch (error: Exception) {
            ErrorLogger.logError(error)
        }
    }
}
