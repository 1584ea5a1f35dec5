package common

/** Logs the exception with its stack trace (the app's log, [AppLog]). */
fun Throwable.logException() = AppLog.logException(this)
