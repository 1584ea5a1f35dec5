package o

import common.ErrorReporter

/**
 * Send POST request and ignore any error on it, just report it.
 */
suspend fun ApiClient.sendPostQuietly(
        serviceName: String?,
        body: Map<String, Any?>?,
        pathParams: Map<String?, Any?>?,
        includeSessionParams: Boolean) {
    // Every Exception from send, coroutine cancellation included, goes to ErrorReporter and never
    // reaches the caller.
    try {
        send("POST", serviceName, body, pathParams, includeSessionParams)
    } catch (ex: Exception) {
        ErrorReporter.report(ex)
    }
}
