/*
 * Fires a GET request and discards its response; any exception is reported and not rethrown.
 */
package o

import common.ErrorReporter

internal suspend fun sendGetRequest(
    client: ApiClient,
    url: String,
    headers: Map<String, String>,
    authenticated: Boolean
) {
    try {
        client.request("GET", url, additionalHeaders = headers, cache = authenticated)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
