/*
 * Sends one GET through the client with the stored path, parameters and flag, and discards the
 * response.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import o.ApiClient

/**
 * Performs a GET request, reporting any failure
 */
internal class SessionsNavLoad5(
    private val key: ApiClient,
    private val read: String,
    private val map: Map<String, Any?>,
    private val write: Boolean
) {

    suspend operator fun invoke() {
        try {
            key.read("GET", read, null, map, write)
        } catch (e : Exception) {
            // A failure is reported, not rethrown, so the caller returns normally.
            ErrorReporter.report(e)
        }
    }
}
