/*
 * Sends a POST to endpoint for its effect alone; the reply is discarded and callers learn nothing
 * about success.
 */
package com.prirero.android.fragments.agenda

import o.ApiClient
import common.ErrorReporter

// Failures are reported, not rethrown.
suspend fun postFilters(
    dataStore: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean
) {
    // Only Exception subclasses are caught here; Errors still propagate to the caller.
    try {
        dataStore.request(
            "POST",
            endpoint,
            @Suppress("UNCHECKED_CAST") (bodyWithRequiredParams as Map<String, Any?>),
            @Suppress("UNCHECKED_CAST") (additionalHeaders as Map<String, Any?>),
            cache
        )
    }
    catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
