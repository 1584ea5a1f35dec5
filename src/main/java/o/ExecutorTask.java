package o;

import java.util.concurrent.Executor;

/**
 * Also holds the task of the pending o/ExecutorTask.kt (another class under this name; its members are
 * moved here so that one o.ExecutorTask is built): over an owner and a value, {@link #run()} posts a
 * {@link TaskHostRunnable} to the owner's executor.
 */
final class ExecutorTask implements Runnable {

    final Executor executor;

    final Runnable runnable;

    TaskHost owner;

    long value;

    ExecutorTask(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    ExecutorTask(TaskHost owner, long value) {
        this(null, null);
        this.owner = owner;
        this.value = value;
    }

    // Does no work itself: it posts a TaskHostRunnable carrying the current owner and value to the
    // owner's executor.
    @Override
    public void run() {
        TaskHost taskHost = owner;
        long taskValue = value;
        taskHost.executor.execute(new TaskHostRunnable(taskHost, taskValue));
    }
}
