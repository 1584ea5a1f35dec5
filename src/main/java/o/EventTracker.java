/*
 * Declares tracking of single events by id, batches, and an enabled check.
 */
package o;

public interface EventTracker {
    void track(String id);
    void process(TrackedEvent... events);
    boolean isEnabled();
}
