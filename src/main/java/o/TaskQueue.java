package o;

/**
 * Declared nowhere in the first commit: only its callback type is named (NotificationPayload.Runner
 * keeps one and calls none of its members).
 */
public final class TaskQueue {
    private TaskQueue() {
    }

    public interface Callback {
    }
}
