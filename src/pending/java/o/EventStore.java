package o;

import java.io.Closeable;

/**
 * Closeable store of events grouped by context. Events are persisted and loaded per context, then
 * marked as succeeded or failed in batches, and each context keeps a next call time in
 * milliseconds.
 */
public interface EventStore extends Closeable {
    Iterable<StoredEvent> loadEvents(EventContext context);
    Iterable<EventContext> loadActiveContexts();
    boolean hasPendingEventsFor(EventContext context);
    int getEventCount();
    StoredEvent persist(EventContext context, PendingEvent event);
    void recordSuccess(Iterable<StoredEvent> recordedEvents);
    void recordFailure(Iterable<StoredEvent> recordedEvents);
    void recordNextCallTime(EventContext context, long nextCallTimeMillis);
    long getNextCallTime(EventContext context);
}
