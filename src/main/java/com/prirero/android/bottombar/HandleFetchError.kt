/*
 * Logs a failed fetch through Logger and does not rethrow the error.
 */
package com.prirero.android.bottombar

import common.AppLog as Logger

internal suspend fun handleFetchError(it: Throwable) {
    Logger.error(it)
}
