/*
 * Sends a POST through the client with the stored path, headers, params and base-URL flag, logging
 * any thrown Exception instead of rethrowing it.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorLogger

class PostRequestLambda(
    private val client: ApiClient,
    private val path: String,
    private val headers: Map<String, Any>,
    private val params: Map<String, Any>,
    private val useBaseUrl: Boolean
) {
    suspend operator fun invoke() {
        try {
            client.request("POST", path, headers, params, useBaseUrl)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
