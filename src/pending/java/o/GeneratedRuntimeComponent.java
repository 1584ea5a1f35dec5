/*
 * Builds a graph of providers for an event runtime from an Android Context and exposes two of
 * them, the event store and the service runtime. The private constructor creates the providers in
 * dependency order, and each factory receives providers built before it: the executor, context,
 * backend registry, schema manager and event store come before the scheduler, uploader, work
 * initializer and service runtime. Several providers are wrapped in onItemsRemoved. The nested
 * Builder holds the context, rejects a missing one in build, and then constructs the component.
 */
package o;

import android.content.Context;

import java.util.concurrent.Executor;

final class GeneratedRuntimeComponent extends RuntimeComponent {
    private ViewEvent$Dd<Executor> executorProvider;
    private ViewEvent$Dd<ServiceRuntime> countProvider;
    private ViewEvent$Dd<PersistentEventStore> endProvider;
    private ViewEvent$Dd<Context> contextProvider;
    private ViewEvent$Dd<Uploader> customProvider;
    private ViewEvent$Dd<WorkScheduler> dependencyProvider;
    private ViewEvent$Dd<Scheduling.Scheduler> resultProvider;
    private ViewEvent$Dd<WorkInitializer> swipeProvider;
    private ViewEvent$Dd resolverProvider;
    private ViewEvent$Dd wrapperProvider;

    /**
     * The byte argument is ignored; Builder.build calls this overload with (byte) 0.
     */
    GeneratedRuntimeComponent(Context context, byte b) {
        this(context);
    }

    private GeneratedRuntimeComponent(Context context) {
        ViewEvent$Dd executor = ExecutorFactory.InstanceHolder.INSTANCE;
        // The executor provider is wrapped only when it is not already an onItemsRemoved, so it is
        // never wrapped twice.
        this.executorProvider = !(executor instanceof onItemsRemoved) ? new onItemsRemoved<>(executor) : executor;
        // The context is checked before any provider that depends on it is built.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.contextProvider = new onLayoutChildren<>(context);
        CreationContextFactory creationContextFactory = new CreationContextFactory(this.contextProvider, WallClockFactory.InstanceHolder.INSTANCE, MonotonicClockFactory.InstanceHolder.INSTANCE);
        this.wrapperProvider = new onItemsRemoved<>(new BackendRegistryFactory(this.contextProvider, creationContextFactory));
        this.resolverProvider = new SchemaManagerFactory(this.contextProvider, SchemaNameFactory.InstanceHolder.INSTANCE, SchemaVersionFactory.InstanceHolder.INSTANCE);
        // The event store is built on the schema manager provider, so resolverProvider must be
        // assigned first. The same endProvider instance then fills several parameters of the
        // scheduler, uploader and initializer factories.
        this.endProvider = new onItemsRemoved<>(new EventStoreFactory(WallClockFactory.InstanceHolder.INSTANCE, MonotonicClockFactory.InstanceHolder.INSTANCE, StoreConfigFactory.InstanceHolder.INSTANCE, this.resolverProvider));
        this.dependencyProvider = new WorkSchedulerFactory(this.contextProvider, (ViewEvent$Dd) this.endProvider, new SchedulerConfigFactory(WallClockFactory.InstanceHolder.INSTANCE), MonotonicClockFactory.InstanceHolder.INSTANCE);
        this.resultProvider = new DefaultSchedulerFactory(this.executorProvider, this.wrapperProvider, this.dependencyProvider, (ViewEvent$Dd) this.endProvider, (ViewEvent$Dd) this.endProvider);
        this.customProvider = new UploaderFactory(this.contextProvider, this.wrapperProvider, (ViewEvent$Dd) this.endProvider, this.dependencyProvider, this.executorProvider, (ViewEvent$Dd) this.endProvider, WallClockFactory.InstanceHolder.INSTANCE);
        this.swipeProvider = new WorkInitializerFactory(this.executorProvider, (ViewEvent$Dd) this.endProvider, this.dependencyProvider, (ViewEvent$Dd) this.endProvider);
        // The service runtime comes last because it needs resultProvider, customProvider and
        // swipeProvider; moving this line earlier would pass null providers.
        this.countProvider = new onItemsRemoved<>(new ServiceRuntimeFactory(WallClockFactory.InstanceHolder.INSTANCE, MonotonicClockFactory.InstanceHolder.INSTANCE, (ViewEvent$Dd) this.resultProvider, this.customProvider, this.swipeProvider));
    }

    @Override
    final EventStore eventStore() {
        return this.endProvider.get();
    }

    @Override
    final ServiceRuntime serviceRuntime() {
        return this.countProvider.get();
    }

    /**
     * Collects the Context through setContext and creates the component in build, which fails when
     * no context was set.
     */
    static final class Builder implements RuntimeComponent.Builder {
        /**
         * Read only by build, which derives a class name from these bytes.
         */
        private static byte[] encoded = {19, 103, -80, -118, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7,
                -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
        public static final int MARKER;
        private Context context;

        static {
            MARKER = 213;
        }

        private Builder() {
        }

        /**
         * The byte argument is ignored and only selects this overload over the private one.
         */
        Builder(byte b) {
            this();
        }

        @Override
        public final RuntimeComponent build() {
            try {
                Context context = this.context;
                byte[] source = encoded;
                byte[] decoded = new byte[23];
                int value = 97;
                int index = 3;
                int position;
                if (source == null) {
                    value = value - index - 8;
                    index = 3;
                    position = 0;
                } else {
                    position = 0;
                }
                // Decodes the stored bytes one at a time, then resolves the result with Class.forName.
                while (true) {
                    int next = position + 1;
                    decoded[position] = (byte) value;
                    index++;
                    // Once 23 bytes are produced, they are resolved as a class name.
                    if (next == 23) {
                        // new String(bytes, 0) turns each byte into a char whose high byte is
                        // zero. The class lookup happens before the context check, so a failed
                        // lookup surfaces first.
                        Class<?> requiredClass = Class.forName(new String(decoded, 0));
                        // The resolved class is used only for the message; a missing context gives
                        // an IllegalStateException ending in " must be set".
                        if (context == null) {
                            StringBuilder builder = new StringBuilder().append(requiredClass.getCanonicalName())
                                    .append(" must be set");
                            throw new IllegalStateException(builder.toString());
                        }
                        return new GeneratedRuntimeComponent(this.context, (byte) 0);
                    }
                    value = value - source[index] - 8;
                    position = next;
                }
            } catch (Throwable thrown) {
                // Every Throwable, including checked ones such as ClassNotFoundException, is
                // rethrown unchanged and unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final RuntimeComponent.Builder setContext(Context context) {
            // Must be called before build, and returns this so the calls can be chained.
            this.context = context;
            return this;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the compiler accepts it and the method
            // never returns normally. Its RuntimeException return type lets callers write throw
            // sneakyThrow(...).
            throw (T) thrown;
        }
    }
}
