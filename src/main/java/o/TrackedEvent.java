package o;

/**
 * An event that an {@link EventTracker} processes (declared nowhere in the first commit; written
 * from EventTracker, which names no member of it).
 */
public class TrackedEvent {
}
