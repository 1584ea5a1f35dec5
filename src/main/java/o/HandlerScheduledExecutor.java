/*
 * Posts each scheduled task to the handler with an absolute uptime at which it is due, and uses
 * the task itself as the message token. A Task is both the Runnable the handler runs and the
 * ScheduledFuture the caller holds, so cancelling it can pull its pending post back out of the
 * queue. Periodic tasks post themselves again after each successful run. Plain execute skips this
 * path and posts the command with no future.
 */
package o;

import android.os.Handler;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A {@link ScheduledExecutorService} over a {@link Handler}: every task, delayed or periodic, runs on the
 * handler's thread (the main looper for {@link MainThreadScheduledExecutor}). The looper is shared, so the
 * executor is never shut down.
 */
final class HandlerScheduledExecutor extends AbstractExecutorService implements ScheduledExecutorService {
    private final Handler handler;

    HandlerScheduledExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Handler.post returns false once the looper is quitting, and that becomes the exception
        // executors use for refused work.
        if (!handler.post(command)) {
            throw new RejectedExecutionException("the handler's looper has quit");
        }
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return post(new Task<>(Executors.callable(command), unit.toMillis(delay), 0L));
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return post(new Task<>(callable, unit.toMillis(delay), 0L));
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // A zero period would be read as a one-shot task and a negative one as a fixed delay, so
        // only positive values are let through.
        if (period <= 0) throw new IllegalArgumentException("period " + period);
        return post(new Task<>(Executors.callable(command), unit.toMillis(initialDelay), unit.toMillis(period)));
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if (delay <= 0) throw new IllegalArgumentException("delay " + delay);
        // The delay is stored negated so that Task tells a fixed delay from a fixed rate by sign
        // alone; for example, a 100 ms delay is kept as -100.
        return post(new Task<>(Executors.callable(command), unit.toMillis(initialDelay), -unit.toMillis(delay)));
    }

    private <V> Task<V> post(Task<V> task) {
        // Because the task is also the token, cancel can remove exactly this post and no other
        // message.
        if (!handler.postAtTime(task, task, task.time)) {
            throw new RejectedExecutionException("the handler's looper has quit");
        }
        return task;
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException("the handler's thread is shared");
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException("the handler's thread is shared");
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException("the handler's thread is shared");
    }

    /** A task due at {@code time} (uptime millis); period &gt; 0 is a fixed rate, &lt; 0 a fixed delay, 0 once. */
    private final class Task<V> extends FutureTask<V> implements ScheduledFuture<V> {
        long time;
        private final long period;

        Task(Callable<V> callable, long delayMillis, long period) {
            super(callable);
            this.time = SystemClock.uptimeMillis() + Math.max(0L, delayMillis);
            this.period = period;
        }

        @Override
        public void run() {
            // A periodic run that throws, or that finds the task cancelled, makes runAndReset
            // return false, which ends the repeats.
            if (period == 0L) {
                super.run();
            } else if (runAndReset()) {
                // A fixed rate counts from the previous due time: due at 1000 with period 200, the
                // next is 1200 however long the run took. A fixed delay counts from now, so -100
                // after a run ending at 5000 gives 5100.
                time = period > 0L ? time + period : SystemClock.uptimeMillis() - period;
                handler.postAtTime(this, this, time);
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            handler.removeCallbacks(this, this);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return unit.convert(time - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }
    }
}
