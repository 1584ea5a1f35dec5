package internal;

import android.util.Log;

/**
 * Logs a screen's lifecycle steps (CoreFragment calls it when its logLifecycle flag is set): the
 * step's text followed by the screen it happened to.
 */
public final class LifecycleLogger {
    private LifecycleLogger() {
    }

    public static void log(String tag, String text, Object screen) {
        Log.d(tag, text + screen);
    }
}
