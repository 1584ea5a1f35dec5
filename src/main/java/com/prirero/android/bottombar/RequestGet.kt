package com.prirero.android.bottombar

import common.ErrorLogger
import o.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Fires the request without emitting anything; failures are only logged.
fun <T> requestGet(helper: ApiClient, apID: String, bundle: Map<String, String>, expired: Boolean): Flow<T> = flow {
        // Errors never reach the collector, so the flow completes after logging and emits nothing.
        try {
            helper.request("GET", apID, additionalHeaders = bundle, cache = expired)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
