/*
 * Provides one lazily created, process-wide Executor that hands every task to a fixed pool of two
 * threads. At most two tasks run at once, and the rest wait in the pool's queue.
 */
package o;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class IoExecutor implements Executor {
    private final ExecutorService ioExecutorService = Executors.newFixedThreadPool(2, new ThreadFactory() {
        private final AtomicInteger threadId = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Threads are numbered from 0 in creation order, so names end in _0, _1 and so on;
            // Locale.US keeps the digits ASCII whatever the device locale.
            thread.setName(String.format(Locale.US, "CameraX-camerax_io_%d", Integer.valueOf(this.threadId.getAndIncrement())));
            return thread;
        }
    });

    IoExecutor() {
    }

    public static Executor getInstance() {
        if (sExecutor != null) {
            return sExecutor;
        }
        synchronized (IoExecutor.class) {
            if (sExecutor == null) {
                sExecutor = new IoExecutor();
            }
        }
        return sExecutor;
    }

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built instance; the
     * locked second check stops two threads from each creating one.
     */
    private static volatile Executor sExecutor = null;

    @Override
    public final void execute(Runnable runnable) {
        this.ioExecutorService.execute(runnable);
    }
}
