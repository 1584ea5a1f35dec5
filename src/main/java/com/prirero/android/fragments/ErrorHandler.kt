/*
 * Logs a load failure, stops the pull-to-refresh spinner, then calls the nav view's onLoadError.
 */
package com.prirero.android.fragments

import common.ErrorLogger

internal class ErrorHandler(private val fragment: ListNavFragment) {

    fun handle(fail: Throwable) {
        ErrorLogger.log(fail)
        fragment.navView!!.holder().swipeRefresh.isRefreshing = false
        fragment.navView!!.onLoadError()
    }
}
