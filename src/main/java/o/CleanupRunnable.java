package o;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Runnable for cleaning up classes.
 */
public final class CleanupRunnable implements Runnable {

    private ReferenceQueue<?> queue;
    private Set<?> references;

    public CleanupRunnable(ReferenceQueue<?> queue, Set<?> references) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public void run() {
        // Keep cleaning enqueued references until none are tracked anymore.
        while (!references.isEmpty()) {
            try {
                CleanableReference ref = (CleanableReference) queue.remove();
                ref.clean();
            } catch (InterruptedException e) {
                // Just continue.
            }
        }
    }
}
