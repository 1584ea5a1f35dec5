/*
 * Throttles a stream of images so that only one is in flight at a time. obtain pulls the latest
 * image from the reader. submit either starts an image, parks it as the single pending item, or
 * closes it. reset ends the in-flight item and promotes the pending one. All state sits behind one
 * lock, and every image the strategy drops is closed here, so callers hand over ownership on
 * submit.
 */
package o;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class LatestReleaseStrategy extends ReleaseStrategy {
    private LatestReleasable latest;
    private final Object lock = new Object();
    private ImageProxy pending;
    public final Executor executor;

    LatestReleaseStrategy(Executor executor) {
        this.executor = executor;
    }

    @Override
    final ImageProxy obtain(ImageReaderProxy releasableSource) {
        return releasableSource.acquireLatestImage();
    }

    @Override
    final void submit(ImageProxy releasable) {
        synchronized (this.lock) {
            // enabled comes from the base class; while it is false, every submitted image is
            // closed at once.
            if (this.enabled) {
                if (this.latest != null) {
                    // While one item is in flight, only a newer one is kept as pending.
                    if (releasable.getImageInfo().getTimestamp() <= this.latest.getImageInfo().getTimestamp()) {
                        // Example: with the in-flight item at timestamp 100, a submit at 90 or 100
                        // is closed, 120 becomes pending, and a later 130 closes 120 and takes its
                        // place.
                        releasable.close();
                    } else {
                        if (this.pending != null) {
                            this.pending.close();
                        }
                        this.pending = releasable;
                    }
                } else {
                    final LatestReleasable latestReleasable = new LatestReleasable(releasable, this);
                    this.latest = latestReleasable;
                    // If the future from toFuture fails, the wrapper is closed; success does
                    // nothing here, so latest stays set until reset is called.
                    Futures.addCallback(toFuture(latestReleasable), new FutureCallback() {
                        @Override
                        public final void onFailure(Throwable th) {
                            latestReleasable.close();
                        }

                        @Override
                        public final void onSuccess(Object obj) {
                        }
                    }, MoreExecutors.directExecutor());
                }
            } else {
                releasable.close();
            }
        }
    }

    @Override
    final void cancel() {
        synchronized (this.lock) {
            // Only the pending item is dropped; the in-flight one stays as latest.
            if (this.pending != null) {
                this.pending.close();
                this.pending = null;
            }
        }
    }

    final void reset() {
        synchronized (this.lock) {
            this.latest = null;
            if (this.pending != null) {
                ImageProxy releasable = this.pending;
                this.pending = null;
                // The lock is reentrant, so this nested submit runs with latest now null and makes
                // the former pending image the new in-flight item.
                submit(releasable);
            }
        }
    }

    public static final class LatestReleasable extends ReleasableWrapper {
        /**
         * Held weakly so that the wrapper does not keep the strategy reachable.
         */
        public final WeakReference<LatestReleaseStrategy> selectorRef;

        LatestReleasable(ImageProxy releasable, LatestReleaseStrategy latestReleaseStrategy) {
            super(releasable);
            this.selectorRef = new WeakReference<>(latestReleaseStrategy);
            LatestReleaseCallback callback = new LatestReleaseCallback(this);
            synchronized (this) {
                listeners.add(callback);
            }
        }

        public static void resetSelector(LatestReleaseStrategy latestReleaseStrategy) {
            latestReleaseStrategy.reset();
        }
    }
}
