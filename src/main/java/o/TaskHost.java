package o;

import java.util.concurrent.Executor;

/**
 * Declared nowhere in the first commit (written from o.ExecutorTask's task, the pending
 * o/ExecutorTask.kt, its only user): the owner whose executor a task posts its work to, with the
 * value the task carries.
 * Chosen behaviour (no line describes it): what the work does with the value is the host's own
 * {@link #run(long)}, which the posted {@link TaskHostRunnable} calls.
 */
public abstract class TaskHost {
    public final Executor executor;

    protected TaskHost(Executor executor) {
        this.executor = executor;
    }

    /** The host's work for a task's value; runs on {@link #executor}. */
    public abstract void run(long value);
}
