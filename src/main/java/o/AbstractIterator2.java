package o;

import java.util.Iterator;

/**
 * An iterator whose next value is computed by its subclass (MappingIterator); declared nowhere in
 * the first commit. Removing is not supported.
 */
public abstract class AbstractIterator2<T> implements Iterator<T> {
    public abstract T computeNext();

    @Override
    public T next() {
        return computeNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
