/*
 * Suspendable callable that hands any Throwable to ErrorLog.log for recording.
 */
package com.prirero.android.fragments

import o.ErrorLog

class ErrorLogAction {
    suspend operator fun invoke(e: Throwable) {
        ErrorLog.log(e)
    }
}
