package common

import android.util.Log

/**
 * Writes the app's log lines. Each call takes its parts in any order: a Throwable among them is
 * logged with its stack trace, the other parts are joined into the message (a leading
 * "%s" pattern is formatted with the parts after it).
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)

    @JvmStatic
    fun error(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun logError(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun logDebug(vararg parts: Any?) = write(Log.DEBUG, parts)

    @JvmStatic
    fun warn(vararg parts: Any?) = write(Log.WARN, parts)

    @JvmStatic
    fun log(vararg parts: Any?) = write(Log.INFO, parts)

    @JvmStatic
    fun errorMessage(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun logTagged(vararg parts: Any?) = write(Log.INFO, parts)

    @JvmStatic
    fun logException(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun info(vararg parts: Any?) = write(Log.INFO, parts)

    private fun write(priority: Int, parts: Array<out Any?>) = writeLogLine(TAG, priority, parts)
}

/**
 * Writes one log line for the log facades of the app (AppLog, ErrorLogger, CrashReporter,
 * o.ErrorLog): a Throwable among the parts is logged with its stack trace, the other parts are
 * joined into the message (a leading "%s" pattern is formatted with the parts after it).
 */
internal fun writeLogLine(tag: String, priority: Int, parts: Array<out Any?>) {
    val error = parts.firstOrNull { it is Throwable } as Throwable?
    val texts = parts.filter { it !is Throwable }.map { it?.toString() ?: "null" }
    val first = texts.firstOrNull().orEmpty()
    val message = if (texts.size > 1 && first.contains("%s")) first.format(*texts.drop(1).toTypedArray())
        else texts.joinToString(" ").ifEmpty { error?.toString().orEmpty() }
    Log.println(priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
}
