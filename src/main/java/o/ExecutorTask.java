package o;

import java.util.concurrent.Executor;

/**
 * Also holds the task of the pending o/ExecutorTask.kt (another class under this name; its members are
 * moved here so that one o.ExecutorTask is built): over an owner and a value, {@link #run()} posts a
 * {@link TaskHostRunnable} to the owner's executor; over an executor and a runnable, it runs the
 * runnable on that executor.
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

    // Does no work itself: a task made with an executor and a runnable hands the runnable to that
    // executor; one made with an owner posts a TaskHostRunnable carrying the owner and value to the
    // owner's executor.
    @Override
    public void run() {
        if (owner == null) {
            executor.execute(runnable);
            return;
        }
        TaskHost taskHost = owner;
        long taskValue = value;
        taskHost.executor.execute(new TaskHostRunnable(taskHost, taskValue));
    }
}
