package com.prirero.android.fragments

import common.ErrorLogger

internal class ErrorContinuation(private val fragment: SessionsNavFragment) {
    /**
     * Logs the failure and resets the views to the nothing-found texts.
     */
    suspend operator fun invoke(throwable: Throwable) {
        ErrorLogger.logError(throwable)
        fragment.navView?.resetViews()
    }
}
