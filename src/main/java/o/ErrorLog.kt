package o

import android.util.Log
import common.writeLogLine

/**
 * Writes the app's log lines. Each call takes its parts in any order: a Throwable among them is
 * logged with its stack trace, the other parts are joined into the message (a leading
 * "%s" pattern is formatted with the parts after it).
 */
object ErrorLog {
    private const val TAG = "ErrorLog"

    @JvmStatic
    fun log(vararg parts: Any?) = write(Log.ERROR, parts)

    @JvmStatic
    fun record(vararg parts: Any?) = write(Log.ERROR, parts)

    /** ScrollableNavFragment's form: the failure and what was being done. */
    @JvmStatic
    fun record(exception: Throwable?, msg: String?) = write(Log.ERROR, arrayOf(msg, exception))

    @JvmStatic
    fun error(vararg parts: Any?) = write(Log.ERROR, parts)

    private fun write(priority: Int, parts: Array<out Any?>) = writeLogLine(TAG, priority, parts)
}
