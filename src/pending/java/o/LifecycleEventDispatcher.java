/*
 * Forwards lifecycle events to a LifecycleStateRegistry by posting them at the front of a Handler
 * queue. Only the latest dispatch is kept as pending. A new event first runs the previous one
 * directly, and each runnable's flag stops it from dispatching twice when its posted copy comes
 * off the queue.
 */
package o;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

public final class LifecycleEventDispatcher {
    final LifecycleStateRegistry registry;
    private final Handler handler;
    private DispatchRunnable pending;

    public LifecycleEventDispatcher(LifecycleStateOwner provider) {
        this.registry = new LifecycleStateRegistry(provider);
        // The no-argument Handler binds to the constructing thread's Looper, so this must be built
        // on a thread that has one.
        this.handler = new Handler();
    }

    final void dispatch(Lifecycle.Event event) {
        // Runs the previous dispatch first so events are delivered in order.
        if (this.pending != null) {
            this.pending.run();
        }
        this.pending = new DispatchRunnable(this.registry, event);
        // Front-of-queue posting makes the dispatch run before messages already waiting.
        this.handler.postAtFrontOfQueue(this.pending);
    }

    static final class DispatchRunnable implements Runnable {
        private final LifecycleStateRegistry registry;
        final Lifecycle.Event event;
        /**
         * Set after the first run, so a second run, whether direct or from the queue, does
         * nothing.
         */
        private boolean dispatched = false;

        DispatchRunnable(LifecycleStateRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public final void run() {
            if (!this.dispatched) {
                LifecycleStateRegistry registry = this.registry;
                Lifecycle.Event event = this.event;
                registry.log("handleLifecycleEvent");
                registry.dispatchState(event.getTargetState());
                this.dispatched = true;
            }
        }
    }
}
