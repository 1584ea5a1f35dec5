package com.prirero.android.fragments

import o.ErrorLog

// Records errors raised while loading the row infos
suspend fun rowInfosError(err: Throwable) {
    // Errors are recorded and not rethrown, so the caller carries on.
    ErrorLog.record(err)
}
