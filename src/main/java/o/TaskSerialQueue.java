/*
 * Runs callables one after another on the given executor by chaining each onto a tail task. Each
 * enqueue attaches the callable after the current tail, then replaces the tail with a continuation
 * that turns any outcome into null, so a failed job still lets later ones run. The lock keeps
 * reading and replacing the tail atomic when several threads enqueue.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskSerialQueue implements Runnable {
    final Executor executor;
    private final Object lock = new Object();
    final ThreadLocal<Boolean> isExecutorThread = new ThreadLocal();
    private Task<Void> tail = Tasks.forResult(null);

    public TaskSerialQueue(Executor executor) {
        this.executor = executor;
        // Submitting itself makes run set the thread-local flag on whichever executor thread runs
        // it.
        executor.execute(this);
    }

    @Override
    public final void run() {
        this.isExecutorThread.set(Boolean.TRUE);
    }

    public final <T> Task<T> enqueue(Callable<T> callable) {
        Task<T> onSuccessTask;
        synchronized (this.lock) {
            onSuccessTask = this.tail.continueWith(this.executor, new ChainedContinuation(callable));
            this.tail = onSuccessTask.continueWith(this.executor, new NullContinuation());
        }
        return onSuccessTask;
    }

    public final <T> Task<T> enqueueTask(Callable<Task<T>> callable) {
        Task<T> onSuccessTask;
        synchronized (this.lock) {
            // continueWithTask waits for the task the callable returns to finish, so the next job
            // starts only after that inner task completes.
            onSuccessTask = this.tail.continueWithTask(this.executor, new ChainedContinuation(callable));
            this.tail = onSuccessTask.continueWith(this.executor, new NullContinuation());
        }
        return onSuccessTask;
    }
}
