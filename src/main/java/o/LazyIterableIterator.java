package o;

import java.util.Iterator;

/**
 * An iterator over an Iterable that asks it for its iterator only when first used (IteratorList.of).
 * Declared nowhere in the first commit.
 */
final class LazyIterableIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> iterable;
    private Iterator<? extends T> iterator;

    LazyIterableIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    private Iterator<? extends T> iterator() {
        if (iterator == null) {
            iterator = iterable.iterator();
        }
        return iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator().hasNext();
    }

    @Override
    public T next() {
        return iterator().next();
    }

    @Override
    public void remove() {
        iterator().remove();
    }
}
