/*
 * Wraps a releasable so that close reaches the wrapped item at most once, even when it is called
 * repeatedly or from several threads.
 */
package o;

public final class CloseOnceReleasable extends ReleasableWrapper {
    private boolean closed;

    public CloseOnceReleasable(ImageProxy releasable) {
        super(releasable);
        this.closed = false;
    }

    @Override
    public final void close() {
        synchronized (this) {
            if (!this.closed) {
                this.closed = true;
                super.close();
            }
        }
    }
}
