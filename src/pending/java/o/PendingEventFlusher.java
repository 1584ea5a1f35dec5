/*
 * Runs once the analytics connector is available. It registers an EventForwarder under origin
 * "clx", or under "crash" if that returns no handle. Once either registration succeeds, it creates
 * a HandlerReceiver and a TimedEventLogger and assigns them to both the forwarder and the store.
 * If neither registration returns a handle, nothing is assigned.
 */
package o;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class PendingEventFlusher implements DeferredProvider.Callback {
    private DeferredEventStore eventStore;

    public PendingEventFlusher(DeferredEventStore eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public final void onAvailable(final ComponentProvider componentProvider) {
        DeferredEventStore eventStore = this.eventStore;

        Logger.getLogger();
        // The provided component is cast to AnalyticsConnector; any other type throws
        // ClassCastException here.
        final AnalyticsConnector firebaseAnalytics = (AnalyticsConnector) componentProvider.get();
        final ConnectorEventLogger crashlyticsWrapper = new ConnectorEventLogger(firebaseAnalytics);
        final EventForwarder eventForwarder = new EventForwarder();
        AnalyticsConnector.ListenerHandle listenerHandle;
        // Falls back to the "crash" origin when "clx" cannot be registered
        if ((listenerHandle = firebaseAnalytics.registerListener("clx", eventForwarder)) == null) {
            Logger.getLogger();
            if ((listenerHandle = firebaseAnalytics.registerListener("crash", eventForwarder)) != null) {
                Logger.getLogger();
            }
        }
        if (listenerHandle != null) {
            Logger.getLogger();
            final HandlerReceiver receiver = new HandlerReceiver();
            // Wraps the connector-backed logger with a millisecond time unit; clx-origin events
            // are routed to it.
            final TimedEventLogger eventLogger = new TimedEventLogger(crashlyticsWrapper, TimeUnit.MILLISECONDS);
            // Holding the store's lock means other code that synchronizes on the store sees either
            // none or all four assignments.
            synchronized (eventStore) {
                final Iterator<PendingHandler> iterator = eventStore.pendingHandlers.iterator();
                while (iterator.hasNext()) {
                    // Each pending handler is assigned in turn to the same field, so after the
                    // loop it holds the last one; an empty list leaves the field untouched.
                    receiver.handler = iterator.next();
                    Logger.getLogger();
                }
                // From here on, clx-origin events reach eventLogger and all other events reach
                // receiver.
                eventForwarder.otherHandler = receiver;
                eventForwarder.clxHandler = eventLogger;
                eventStore.receiver = receiver;
                eventStore.eventLogger = eventLogger;
            }
        } else {
            Logger.getLogger();
        }
    }
}
