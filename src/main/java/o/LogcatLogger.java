package o;

import android.util.Log;

/**
 * Written for TaskLogger.create (declared nowhere in the first commit): the Dalvik-side
 * TaskLogger, logging each message through the Android logger under the class's simple name.
 * Logs at DEBUG, the Android counterpart of JulLogger's FINE.
 */
final class LogcatLogger extends TaskLogger {
    private final String tag;

    LogcatLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public final void log(String message) {
        Log.d(tag, message);
    }
}
