package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A piece of work run off the main thread (the functions' HTTP calls); its outcome comes back on the
 * main thread: onSuccess once the work returns, onError with what it threw.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract void doInBackground() throws Exception;

    public void onSuccess() {
    }

    public void onError(Throwable throwable) {
    }

    public final void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                doInBackground();
                main.post(this::onSuccess);
            } catch (Throwable thrown) {
                main.post(() -> onError(thrown));
            }
        });
    }
}
