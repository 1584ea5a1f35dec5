package com.prirero.android.models.ds

import common.ErrorLogger
import core.MonoKey

suspend inline fun loadQuietly(
    key: MonoKey,
    endpoint: String,
    additionalHeaders: Map<String, Any>,
    cache: Boolean
) {
    // Any Exception is logged and swallowed, so callers cannot observe failure.
    try {
        key.load("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    } catch (e: Exception) {
        ErrorLogger.logException(e)
    }
}
