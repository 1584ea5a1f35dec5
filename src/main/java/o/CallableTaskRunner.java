/*
 * Runs a Callable and settles a TaskCompletionSource with its outcome: the returned value on
 * success, or an MlKitException on failure.
 */
package o;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTaskRunner implements Runnable {
    private Callable callable;
    private TaskCompletionSource taskSource;

    @Override
    public final void run() {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        Object result;
        try {
            result = this.callable.call();
        } catch (MlKitException e) {
            taskCompletionSource.setException(e);
            return;
        } catch (Exception e) {
            taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e));
            return;
        }
        // Reached only when call returned normally; a null result is passed through as is.
        taskCompletionSource.setResult(result);
    }

    public CallableTaskRunner(Callable callable, TaskCompletionSource taskCompletionSource) {
        this.callable = callable;
        this.taskSource = taskCompletionSource;
    }
}
