/*
 * Lazily builds one process-wide ScheduledExecutorService that wraps a Handler bound to the main
 * Looper, using double-checked locking on a volatile field so only one instance is ever stored.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

public final class MainThreadScheduledExecutor {
    private static volatile ScheduledExecutorService sInstance;

    private MainThreadScheduledExecutor() {
    }

    public static ScheduledExecutorService getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (MainThreadScheduledExecutor.class) {
            if (sInstance == null) {
                sInstance = new HandlerScheduledExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return sInstance;
    }
}
