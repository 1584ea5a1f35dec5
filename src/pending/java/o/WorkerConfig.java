/*
 * Holds the settings for background work and is built once from a Builder. Each field is copied
 * from the builder. When the builder leaves the executor, task executor, clock, factory provider
 * or logger factory null, a default is made in its place. Two separate thread pools can be
 * created, one for the main executor and one for tasks, and a flag records whether this config
 * made the task pool itself.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerConfig
{
    public final Executor executor;
    /**
     * This is true only when the builder supplied no task executor and this constructor made its
     * own pool.
     */
    private final boolean usingDefaultTaskExecutor;
    public final Executor taskExecutor;
    public final WorkClock clock;
    public final FactoryProvider factoryProvider;
    public final LoggerFactory loggerFactory;
    public final int loggingLevel;
    public final int minJobSchedulerId;
    public final int maxJobSchedulerId;
    public final int maxSchedulerLimit;
    public final InitializationHooks.Handler initializationHandler;
    public final String processName;
    
    public WorkerConfig(final Builder builder) {
        final Executor executor = builder.executor;
        if (executor == null) {
            // The pool size is max(2, min(cores − 1, 4)), so it always stays between 2 and 4. For
            // example, 8 cores give min(7, 4) = 4 threads, and 2 cores give max(2, 1) = 2.
            this.executor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), (ThreadFactory)new ThreadFactory() {
                // The counter belongs to this factory alone, and incrementAndGet makes the first
                // thread's number 1.
                private final AtomicInteger threadCount = new AtomicInteger(0);

                @Override
                public final Thread newThread(final Runnable runnable) {
                    final boolean b = false;
                    // The flag is fixed to false, so this pool's threads are named
                    // androidx.work-1, androidx.work-2 and so on.
                    final String s = b ? "WM.task-" : "androidx.work-";
                    final StringBuilder sb = new StringBuilder();
                    sb.append(s);
                    sb.append(this.threadCount.incrementAndGet());
                    return new Thread(runnable, sb.toString());
                }
            });
        }
        else {
            this.executor = executor;
        }
        final Executor taskExecutor = builder.taskExecutor;
        if (taskExecutor == null) {
            this.usingDefaultTaskExecutor = true;
            this.taskExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), (ThreadFactory)new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(0);

                @Override
                public final Thread newThread(final Runnable runnable) {
                    final boolean b = true;
                    // The flag is fixed to true here, so task threads are named WM.task-1,
                    // WM.task-2 and so on, which keeps them apart from the main pool's threads.
                    final String s = b ? "WM.task-" : "androidx.work-";
                    final StringBuilder sb = new StringBuilder();
                    sb.append(s);
                    sb.append(this.threadCount.incrementAndGet());
                    return new Thread(runnable, sb.toString());
                }
            });
        }
        else {
            this.usingDefaultTaskExecutor = false;
            this.taskExecutor = taskExecutor;
        }
        final WorkClock clock = builder.clock;
        if (clock == null) {
            this.clock = WorkClock.getDefault();
        }
        else {
            this.clock = clock;
        }
        final FactoryProvider factoryProvider = builder.factoryProvider;
        if (factoryProvider == null) {
            this.factoryProvider = new NullFactoryProvider();
        }
        else {
            this.factoryProvider = factoryProvider;
        }
        final LoggerFactory loggerFactory = builder.loggerFactory;
        if (loggerFactory == null) {
            this.loggerFactory = new DefaultLoggerFactory();
        }
        else {
            this.loggerFactory = loggerFactory;
        }
        this.loggingLevel = builder.loggingLevel;
        // This is always 0, because the builder has no field for it.
        this.minJobSchedulerId = 0;
        this.maxJobSchedulerId = builder.maxJobSchedulerId;
        this.maxSchedulerLimit = builder.maxSchedulerLimit;
        // These two fields get no default and stay null if the builder left them unset.
        this.initializationHandler = builder.initializationHandler;
        this.processName = builder.processName;
    }
    
    public interface ConfigurationProvider
    {
        WorkerConfig createConfiguration();
    }
    
    public static final class Builder
    {
        /**
         * The WorkerConfig constructor reads these package-private fields directly. A null
         * executor, task executor, clock, factory provider or logger factory there gets replaced
         * by a default.
         */
        InitializationHooks.Handler initializationHandler;
        LoggerFactory loggerFactory;
        Executor taskExecutor;
        FactoryProvider factoryProvider;
        WorkClock clock;
        Executor executor;
        String processName;
        int loggingLevel;
        int maxJobSchedulerId;
        int maxSchedulerLimit;
        
        public Builder() {
            // These are the values kept when the caller sets nothing: a logging level of 4, a
            // maxJobSchedulerId of Integer.MAX_VALUE and a maxSchedulerLimit of 20.
            this.loggingLevel = 4;
            this.maxJobSchedulerId = Integer.MAX_VALUE;
            this.maxSchedulerLimit = 20;
        }
    }
}
