package o;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Declared nowhere in the first commit: the thread factory `AudioSourceConfigurator.createExecutor` names its threads with. */
public final class ThreadFactories {
    private ThreadFactories() {
    }

    /** Makes threads named by the given prefix and a running number. */
    public static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, prefix + "-" + count.incrementAndGet());
        }
    }
}
