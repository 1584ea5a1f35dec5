package common

/** Logs the exception with its stack trace (the app's log, [AppLog]). */
fun Throwable.logException() = AppLog.logException(this)

/** Logs the exception as an error (the screens' failed calls). */
fun Throwable.logError() = AppLog.error(this)

/** Logs the text as debug output. */
fun String.logDebug() = AppLog.debug(this)

/** Logs the text as information. */
fun String.logInfo() = AppLog.info(this)
