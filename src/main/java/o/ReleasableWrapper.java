package o;

/**
 * Declared nowhere in the first commit: o/CloseOnceReleasable's base; closing it releases the
 * wrapped resource.
 */
public class ReleasableWrapper implements AutoCloseable {
    protected final Releasable releasable;

    protected ReleasableWrapper(Releasable releasable) {
        this.releasable = releasable;
    }

    @Override
    public void close() {
        releasable.release();
    }
}
