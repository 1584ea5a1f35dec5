/*
 * Returns whatever the holder's supplier yields at the moment call runs, so the value is read when
 * called, not when constructed.
 */
package o;

import java.util.concurrent.Callable;

public final class TracesEnabledCallable implements Callable {
    private ValueHolder tracker;

    public TracesEnabledCallable(ValueHolder holder) {
        this.tracker = holder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.tracker.supplier.get();
    }
}
