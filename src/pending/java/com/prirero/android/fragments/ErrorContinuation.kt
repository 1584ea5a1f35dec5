package com.prirero.android.fragments

import android.view.View
import o.BaseNavView
import common.ErrorLogger

internal class ErrorContinuation(private val fragment: SessionsNavFragment) {
    /**
     * Logs the failure, hides the search results and resets the list views.
     */
    suspend operator fun invoke(throwable: Throwable) {
        ErrorLogger.logError(throwable)
        (fragment.navView as? BaseNavView)?.searchResultReceiver().resultWrapper?.visibility = View.GONE
        fragment.navView?.resetViews()
    }
}
