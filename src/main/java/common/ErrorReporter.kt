/*
 * Writes errors to Android's log under one tag. The level depends on the method: report,
 * reportError and logWithCode log an error, warn logs a warning, and both log methods log at info
 * level.
 */
package common

import android.util.Log

/**
 * Reports non-fatal errors: each report is written to the log with the error's stack trace.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(error: Throwable?) {
        // With no throwable, or one with no message, the line reads just "error".
        Log.e(TAG, error?.message ?: "error", error)
    }

    @JvmStatic
    fun report(error: Throwable?, message: String) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun report(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun reportError(error: Throwable?) = report(error)

    @JvmStatic
    fun logWithCode(error: Throwable?, code: String) {
        // For code 404 this writes HTTP 404 followed by the message, which reads null when the
        // error or its message is null.
        Log.e(TAG, "HTTP $code: ${error?.message}", error)
    }

    @JvmStatic
    fun warn(error: Throwable?) {
        Log.w(TAG, error?.message ?: "warning", error)
    }

    @JvmStatic
    fun log(error: Throwable?) {
        Log.i(TAG, error?.message ?: "error", error)
    }

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message ?: "")
    }
}
