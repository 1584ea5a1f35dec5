/*
 * A lazily created process-wide singleton that forwards background work, main-thread posts and
 * main-thread checks to a replaceable delegate, which starts as a DefaultTaskExecutor. The
 * executor returned by getExecutor looks up the singleton on every task, so replacing the delegate
 * also changes where those tasks run.
 */
package o;

import java.util.concurrent.Executor;

public class TaskExecutor extends BaseTaskExecutor {
    // Runs tasks through the current delegate's background execution.
    private static final Executor executor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            getInstance().executeInBackground(runnable);
        }
    };
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile TaskExecutor instance;
    /**
     * Public and mutable, so assigning another BaseTaskExecutor redirects every call below.
     */
    public BaseTaskExecutor delegate = new DefaultTaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        // Once the instance exists, this path returns without taking the lock.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            // Checking again under the lock ensures two threads racing on the first call create
            // only one instance.
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public final void executeInBackground(Runnable runnable) {
        this.delegate.executeInBackground(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }

    public static Executor getExecutor() {
        return executor;
    }

    @Override
    public final boolean isMainThread() {
        return this.delegate.isMainThread();
    }
}
