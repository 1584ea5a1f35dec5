package com.prirero.android.fragments.agenda

import core.DataStore
import common.ErrorReporter

// Failures are reported, not rethrown.
suspend fun postFilters(
    dataStore: DataStore,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean
) {
    // Only Exception subclasses are caught and reported; the response is discarded and the call
    // then returns normally.
    try {
        dataStore.postRequest(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        )
    }
    catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
