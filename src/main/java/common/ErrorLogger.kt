package common

import android.util.Log

/**
 * Writes the app's log lines. Each call takes its parts in any order: a Throwable among them is
 * logged with its stack trace, the other parts are joined into the message (a leading
 * "%s" pattern is formatted with the parts after it).
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun logError(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun report(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun logException(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun reportWithMessage(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun reportException(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun logMessage(vararg parts: Any?) = write(Log.ERROR, parts)

    private fun write(priority: Int, parts: Array<out Any?>) = writeLogLine(TAG, priority, parts)
}
