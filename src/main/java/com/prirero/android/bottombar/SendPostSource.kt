package com.prirero.android.bottombar

import common.ErrorLogger
import o.ApiClient

/**
 * Sends a POST request for the given service; failures are logged instead of thrown.
 */
internal suspend fun ApiClient.sendPostSource(
    service: String,
    parameters: Map<String, Any> = emptyMap(),
    args: Map<String, Any> = emptyMap(),
    storable: Boolean
) {
    // Every Exception thrown by the request is logged and swallowed, so callers never see a
    // failure.
    try {
        request("POST", service, parameters, args, storable)
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
}
