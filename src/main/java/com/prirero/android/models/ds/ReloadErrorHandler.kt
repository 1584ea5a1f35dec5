/*
 * Passes a reload failure of any Throwable type to the shared error reporter.
 */
package com.prirero.android.models.ds

import common.ErrorReporter

fun reportReloadError(exception: Throwable) {
    ErrorReporter.report(exception)
}
