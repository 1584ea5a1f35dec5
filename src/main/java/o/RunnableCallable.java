/*
 * Adapts a Runnable to a Callable: call runs it and returns null, and exceptions from run
 * propagate.
 */
package o;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    private Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws Exception {
        this.runnable.run();
        return null;
    }
}
