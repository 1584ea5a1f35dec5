package o;

/** Runs tasks that return a result. */
public interface TaskRunner {
    interface Task {
        Object execute();
    }
}
