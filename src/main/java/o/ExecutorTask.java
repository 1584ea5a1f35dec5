package o;

import java.util.concurrent.Executor;

final class ExecutorTask {

    final Executor executor;

    final Runnable runnable;

    ExecutorTask(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
