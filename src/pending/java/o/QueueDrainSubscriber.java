/*
 * Base for subscribers that deliver values to a downstream subscriber either directly or through a
 * queue drained by StreamHelpers.drainLoop. The workInProgress counter serializes delivery: only
 * the caller that raises it from 0 emits or drains, while any other caller just queues its value
 * and increments the counter. The requested counter tracks outstanding demand, and a subclass's
 * accept performs the actual delivery, with a true return consuming one unit of demand. Cancelled,
 * done and error are read by the drain loop through isCancelled, isDone and getError.
 */
package o;

import io.reactivex.exceptions.MissingBackpressureException;

public abstract class QueueDrainSubscriber<T, U, V> extends QueueDrainCounters implements FlowSubscriber<T>, DrainSupport<U, V>
{
    public volatile boolean cancelled;
    public final ValueQueue<U> queue;
    public Throwable error;
    public volatile boolean done;
    public final ValueSubscriber<? super V> downstream;
    
    public QueueDrainSubscriber(final ValueSubscriber<? super V> downstream, final ValueQueue<U> queue) {
        super();
        this.downstream = downstream;
        this.queue = queue;
    }
    
    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }
    
    @Override
    public final boolean isDone() {
        return this.done;
    }
    
    // Emits directly when no other emission is in progress, otherwise queues the value for the drain loop.
    protected final void emit(final U value, final DisposableHandle disposable) {
        final ValueSubscriber<? super V> downstream = this.downstream;
        final ValueQueue<U> queue = this.queue;
        boolean firstEntry = false;
        int fastPath;
        // Checking for 0 first skips the compare-and-set when another caller is clearly busy; a
        // successful set from 0 to 1 claims the right to emit.
        if (workInProgress.get() == 0 && workInProgress.compareAndSet(0, 1)) {
            fastPath = 1;
        }
        else {
            fastPath = 0;
        }
        if (fastPath != 0) {
            final long currentRequested = this.requested.get();
            // With no demand, the value is not buffered: the resource is disposed and downstream
            // gets a MissingBackpressureException.
            if (currentRequested == 0L) {
                disposable.dispose();
                downstream.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }
            // Long.MAX_VALUE means unbounded demand, so it is never decremented.
            if (this.accept(downstream, value) && currentRequested != Long.MAX_VALUE) {
                this.requested.addAndGet(-1L);
            }
            // A result above 0 means other callers queued values meanwhile, so this caller falls
            // through to drain them.
            if (workInProgress.addAndGet(-1) == 0) {
                return;
            }
        }
        else {
            queue.offer(value);
            // A previous count of 0 means this caller became the drainer; otherwise the current
            // drainer will pick the value up.
            if (workInProgress.getAndIncrement() == 0) {
                firstEntry = true;
            }
            if (!firstEntry) {
                return;
            }
        }
        StreamHelpers.drainLoop(queue, downstream, false, disposable, this);
    }
    
    /**
     * Like emit, but keeps arrival order: on the fast path the value is queued behind any values
     * already waiting instead of overtaking them, and missing demand also marks the subscriber
     * cancelled.
     */
    public final void emitInOrder(final U value, final boolean delayError, final DisposableHandle disposable) {
        final ValueSubscriber<? super V> downstream = this.downstream;
        final ValueQueue<U> queue = this.queue;
        boolean firstEntry = false;
        int fastPath;
        if (workInProgress.get() == 0 && workInProgress.compareAndSet(0, 1)) {
            fastPath = 1;
        }
        else {
            fastPath = 0;
        }
        if (fastPath != 0) {
            final long currentRequested = this.requested.get();
            if (currentRequested == 0L) {
                this.cancelled = true;
                disposable.dispose();
                downstream.onError(new MissingBackpressureException("Could not emit buffer due to lack of requests"));
                return;
            }
            if (queue.isEmpty()) {
                if (this.accept(downstream, value) && currentRequested != Long.MAX_VALUE) {
                    this.requested.addAndGet(-1L);
                }
                if (workInProgress.addAndGet(-1) == 0) {
                    return;
                }
            }
            else {
                // The value joins the queue while this caller still holds the claim, and the drain
                // loop below delivers the queue in order.
                queue.offer(value);
            }
        }
        else {
            queue.offer(value);
            if (workInProgress.getAndIncrement() == 0) {
                firstEntry = true;
            }
            if (!firstEntry) {
                return;
            }
        }
        StreamHelpers.drainLoop(queue, downstream, false, disposable, this);
    }
    
    @Override
    public final Throwable getError() {
        return this.error;
    }
    
    @Override
    public final int addWorkInProgress(final int delta) {
        return this.workInProgress.addAndGet(delta);
    }
    
    @Override
    public final long getRequested() {
        return this.requested.get();
    }
    
    @Override
    public final long decrementRequested() {
        // Returns the demand left after consuming one unit.
        return this.requested.addAndGet(-1L);
    }
    
    @Override
    public boolean accept(final ValueSubscriber<? super V> subscriber, final U value) {
        return false;
    }
}
