/*
 * Runs a subclass's work off the main thread and hands back its outcome; every task shares one
 * static pool, and each execute call starts a fresh run.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background task: doInBackground runs on a worker thread, then onSuccess, or onError with what
 * it threw, on the main thread.
 */
public abstract class SafeAsyncTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract void doInBackground() throws Exception;

    public abstract void onError(Throwable th);

    public abstract void onSuccess();

    public final void execute(Void... unused) {
        // The handler is bound to the main looper, not the caller's, so execute may be called from
        // any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doInBackground();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess();
                        }
                    });
                } catch (final Throwable th) {
                    // Any Throwable, Errors included, lands here, so onSuccess is skipped and
                    // onError receives it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(th);
                        }
                    });
                }
            }
        });
    }
}
