package common

import android.app.Application
import android.util.Log

/**
 * Writes the app's log lines. Each call takes its parts in any order: a Throwable among them is
 * logged with its stack trace, the other parts are joined into the message (a leading
 * "%s" pattern is formatted with the parts after it).
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    @JvmStatic
    fun report(vararg parts: Any?) = write(Log.ERROR, parts)

    private fun write(priority: Int, parts: Array<out Any?>) = writeLogLine(TAG, priority, parts)

    @JvmStatic
    fun getInstance(): CrashReporter = this

    /** Reports each uncaught exception of the application's threads, then hands it to the handler that was set before. */
    fun init(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            report("Uncaught exception in %s (%s)", thread.name, application.packageName, throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
