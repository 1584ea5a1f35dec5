package o

import android.util.Log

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

    @JvmStatic
    fun error(vararg parts: Any?) = write(Log.ERROR, parts)

    private fun write(priority: Int, parts: Array<out Any?>) {
        val error = parts.firstOrNull { it is Throwable } as Throwable?
        val texts = parts.filter { it !is Throwable }.map { it?.toString() ?: "null" }
        val first = texts.firstOrNull().orEmpty()
        val message = if (texts.size > 1 && first.contains("%s")) first.format(*texts.drop(1).toTypedArray())
            else texts.joinToString(" ").ifEmpty { error?.toString().orEmpty() }
        Log.println(priority, TAG, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }
}
