package o

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import common.CrashReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Declared nowhere in the first commit; written from its one user, [JsonRepository], which makes
 * one with a context, a coroutine scope and the app's HTTP client, clears its [owner] and
 * [flush]es it. A crash logger: [flush] writes to the app's log (in the given scope) each crash,
 * native crash or ANR that the platform recorded for this app (Android 11 and later) and that no
 * flush wrote yet; the time of the newest one written is kept in the app's preferences. No file
 * says where a crash log would be sent, so the HTTP client is taken and not used.
 */
class CrashLogger(context: Context, private val scope: CoroutineScope, okHttpClient: OkHttpClient) {
    private val context: Context = context.applicationContext ?: context

    /** Who holds this logger now; null when no one does. */
    var owner: Any? = null

    fun flush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) scope.launch { writeNewCrashes() }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun writeNewCrashes() {
        val manager = context.getSystemService(ActivityManager::class.java) ?: return
        synchronized(CrashLogger::class.java) { writeNewCrashes(manager) }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun writeNewCrashes(manager: ActivityManager) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val written = prefs.getLong(KEY_LAST, 0L)
        val crashes = manager.getHistoricalProcessExitReasons(context.packageName, 0, 0)
            .filter { it.timestamp > written && it.reason in CRASH_REASONS }
            .sortedBy { it.timestamp }
        for (exit in crashes) {
            CrashReporter.report("Crash at %s (reason %s, pid %s): %s", exit.timestamp, exit.reason, exit.pid, exit.description)
        }
        crashes.lastOrNull()?.let { prefs.edit().putLong(KEY_LAST, it.timestamp).apply() }
    }

    private companion object {
        const val PREFS = "crash_logger"
        const val KEY_LAST = "last_written"
        val CRASH_REASONS = setOf(
            ApplicationExitInfo.REASON_CRASH,
            ApplicationExitInfo.REASON_CRASH_NATIVE,
            ApplicationExitInfo.REASON_ANR
        )
    }
}
