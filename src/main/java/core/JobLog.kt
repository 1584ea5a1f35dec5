package core

import common.AppLog

/** The log of the app's scheduled jobs (PrireRoJobService). */
object JobLog {
    @JvmStatic
    fun logStart() = AppLog.log("PrireRoJobService: notification job started")

    @JvmStatic
    fun logError(message: String) = AppLog.logError("PrireRoJobService: $message")
}
