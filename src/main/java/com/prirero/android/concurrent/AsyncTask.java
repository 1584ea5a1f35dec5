package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Work run off the main thread (theme images, back-end calls). doInBackground runs on a background
 * thread; its result goes to onSuccess, and what it throws goes to onError wrapped in an
 * ExecutionException (BackEndTask unwraps it), both on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onSuccess(Result result) {
    }

    public void onError(Throwable t) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new FutureTask<Result>(() -> doInBackground(params)) {
            @Override
            protected void done() {
                try {
                    final Result result = get();
                    mainThread.post(() -> onSuccess(result));
                } catch (ExecutionException e) {
                    mainThread.post(() -> onError(e));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
    }
}
