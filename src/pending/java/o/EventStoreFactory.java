/*
 * Injection factory that builds an EventWorkInitializer. Each get call resolves an executor, event
 * store, work scheduler and store guard from the four providers, and passes them to the
 * constructor in that order.
 */
package o;

import java.util.concurrent.Executor;

public final class EventStoreFactory implements Injection.InstanceFactory<EventWorkInitializer> {
    private final Provider<Executor> executorProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<WorkScheduler> flagProvider;
    private final Provider<StoreGuard> startProvider;

    public EventStoreFactory(Provider<Executor> executorProvider, Provider<EventStore> eventStoreProvider, Provider<WorkScheduler> flagProvider, Provider<StoreGuard> startProvider) {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.flagProvider = flagProvider;
        this.startProvider = startProvider;
    }

    @Override
    public final Object get() {
        Executor read = executorProvider.get();
        EventStore eventStore = eventStoreProvider.get();
        WorkScheduler flag = flagProvider.get();
        StoreGuard start = startProvider.get();
        return new EventWorkInitializer(
            read,
            eventStore,
            flag,
            start
        );
    }
}
