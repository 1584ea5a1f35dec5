package o;

/**
 * Declared nowhere in the first commit (written from o.ExecutorTask's task, its only user): the work
 * that a task posts to its owner's executor, over the owner and the task's value.
 * Chosen behaviour (no line describes it): it hands the value to the owner's {@link TaskHost#run(long)}.
 */
final class TaskHostRunnable implements Runnable {
    private final TaskHost owner;
    private final long value;

    TaskHostRunnable(TaskHost owner, long value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.run(value);
    }
}
