/*
 * Provides two shared executors: a thread pool sized from the processor count, and a serial
 * executor that feeds tasks into that pool one at a time. The pool is built in the static
 * initializer and rebuilt by ensureThreadPoolExists whenever it is missing or shut down. When the
 * pool rejects a task, the handler drains the queue, replaces the pool and restarts the serial
 * chain.
 */
package o;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppExecutors
{
    /**
     * Volatile because the rejection handler swaps in a new pool while other threads read this
     * field.
     */
    private static volatile ThreadPoolExecutor threadPool;
    private static final Executor serialExecutor;
    /**
     * Holds at most 256 waiting tasks and is reused by every pool built, so the handler can drain
     * it directly.
     */
    private static final BlockingQueue<Runnable> poolWorkQueue;
    private static final ThreadFactory threadFactory;
    private static final int corePoolSize;
    private static final int maximumPoolSize;
    
    public static Executor threadPoolExecutor() {
        return AppExecutors.threadPool;
    }
    
    public static Executor serialExecutor() {
        return AppExecutors.serialExecutor;
    }
    
    /**
     * Synchronized so concurrent callers cannot build two pools; a running pool is kept.
     */
    public static synchronized void ensureThreadPoolExists() {
        if (AppExecutors.threadPool == null || AppExecutors.threadPool.isShutdown()) {
            AppExecutors.threadPool = new ThreadPoolExecutor(AppExecutors.corePoolSize, AppExecutors.maximumPoolSize, 1L, TimeUnit.SECONDS, AppExecutors.poolWorkQueue, AppExecutors.threadFactory, new RejectedHandler("App"));
        }
    }
    
    /**
     * shutdownNow interrupts running workers, and the wait is capped at one second.
     */
    public static void shutdownAndAwait() throws InterruptedException {
        AppExecutors.threadPool.shutdownNow();
        AppExecutors.threadPool.awaitTermination(1L, TimeUnit.SECONDS);
    }
    
    static {
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Example: with 2 processors the pool has 3 core threads and grows to max(4, 5) = 5; with
        // 8 processors it has 8 and 16.
        corePoolSize = Math.max(availableProcessors, 3);
        maximumPoolSize = Math.max(availableProcessors << 1, 5);
        threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);
            
            @Override
            public final Thread newThread(final Runnable runnable) {
                AppLogger.debug("Threads: actives: " + AppExecutors.threadPool.getActiveCount() + ", pool size: " + AppExecutors.threadPool.getPoolSize());
                return new Thread(runnable, "AsyncTask #" + this.threadNumber.getAndIncrement());
            }
        };
        poolWorkQueue = new LinkedBlockingQueue<Runnable>(256);
        serialExecutor = new SerialExecutor();
        ensureThreadPoolExists();
    }
    
    /**
     * Drops all queued work and replaces the pool when its queue overflows.
     */
    static final class RejectedHandler implements RejectedExecutionHandler
    {
        private String name;
        
        private RejectedHandler(final String name) {
            super();
            this.name = name;
        }
        
        @Override
        public final void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
            AppLogger.warn(this.name + " executor's work queue is full. Re-starting event");
            final ArrayList<Runnable> dropped = new ArrayList<Runnable>();
            dropped.add(runnable);
            AppExecutors.poolWorkQueue.drainTo(dropped);
            try {
                AppExecutors.shutdownAndAwait();
            }
            catch (InterruptedException ex) {
                // The interrupt flag is restored, and the pool is still rebuilt.
                Thread.currentThread().interrupt();
                AppLogger.error(ex, "Unable to shutdown executors");
            }
            AppExecutors.ensureThreadPoolExists();
            ((SerialExecutor) AppExecutors.serialExecutor).resumeIfDropped(dropped);
        }
    }
    
    /**
     * Runs submitted tasks one at a time, in order, on the shared thread pool.
     */
    static final class SerialExecutor implements Executor
    {
        private ArrayDeque<Runnable> tasks;
        /**
         * The wrapper last handed to the pool, or null once the deque was empty; execute uses null
         * to start the chain.
         */
        private Runnable active;
        
        private SerialExecutor() {
            super();
            this.tasks = new ArrayDeque<Runnable>();
        }
        
        @Override
        public final void execute(final Runnable command) {
            synchronized (this) {
                // scheduleNext runs in finally, so the next task starts even if this one throws.
                final Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            command.run();
                        }
                        finally {
                            SerialExecutor.this.scheduleNext();
                        }
                    }
                };
                this.tasks.offer(runnable);
                if (this.active == null) {
                    this.scheduleNext();
                }
            }
        }
        
        private void resumeIfDropped(final Collection<Runnable> dropped) {
            synchronized (this) {
                // A dropped active wrapper never reaches its finally, so without this every later
                // task would wait; the dropped task itself is skipped.
                if (this.active != null && dropped.contains(this.active)) {
                    this.scheduleNext();
                }
            }
        }
        
        protected final void scheduleNext() {
            synchronized (this) {
                if ((this.active = this.tasks.poll()) != null) {
                    AppExecutors.threadPool.execute(this.active);
                }
            }
        }
    }
}
