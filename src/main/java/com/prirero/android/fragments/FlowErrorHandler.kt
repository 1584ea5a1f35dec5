/*
 * Logs any throwable handed to it and does nothing else.
 */
package com.prirero.android.fragments

import common.ErrorLogger

internal class FlowErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        ErrorLogger.logError(throwable)
    }
}
