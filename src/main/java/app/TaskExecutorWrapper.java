/*
 * Executor that forwards tasks to a delegate. If the delegate throws a RuntimeException, the
 * failure is reported to the cancellation source or to the completion source, then rethrown.
 */
package app;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskExecutorWrapper implements Executor {
    private Executor delegate;
    private CancellationToken cancellationToken;
    private CancellationTokenSource cancellationTokenSource;
    private TaskCompletionSource taskCompletionSource;

    public TaskExecutorWrapper(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.delegate = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RuntimeException e) {
            // If cancellation was already requested, the failure is recorded as cancelling the
            // token source. Otherwise it fails the TaskCompletionSource with the same exception.
            if (this.cancellationToken.isCancellationRequested()) {
                this.cancellationTokenSource.cancel();
            } else {
                this.taskCompletionSource.setException(e);
            }
            // Rethrowing keeps the caller aware that the task was not accepted, in addition to
            // signalling the task objects.
            throw e;
        }
    }
}
