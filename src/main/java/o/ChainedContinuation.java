/*
 * Continuation that ignores the finished task, whether it succeeded or failed, and returns the
 * wrapped callable's result; any exception the callable throws fails the continuation.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

final class ChainedContinuation implements Continuation {
    private Callable callable;

    ChainedContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        return this.callable.call();
    }
}
