/*
 * Iterator adapter that defers calling iterable.iterator() until the first hasNext, next or
 * remove, then forwards every call to that one iterator.
 */
package o;

import java.util.Iterator;

/**
 * Iterator over an {@link Iterable} that obtains the underlying iterator lazily on first use.
 */
public final class FullLifecycleObserverAdapter<T> implements Iterator<T> {

    /**
     * Null until the first hasNext, next or remove call creates it, so iterable.iterator() runs at
     * most once per adapter.
     */
    private Iterator<? extends T> iterator;

    private final Iterable<? extends T> iterable;

    @Override
    public final boolean hasNext() {
        if (this.iterator == null) {
            this.iterator = this.iterable.iterator();
        }
        return this.iterator.hasNext();
    }

    public FullLifecycleObserverAdapter(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    @Override
    public final T next() {
        if (this.iterator == null) {
            this.iterator = this.iterable.iterator();
        }
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        if (this.iterator == null) {
            this.iterator = this.iterable.iterator();
        }
        this.iterator.remove();
    }
}
