package o;

import java.util.Iterator;

/**
 * An 'on-line' transformation iterator.  Inheriting classes
 * simply need to provide an implementation of the underlying
 * transformation method.  The {@link #remove} method is
 * supported if the backing iterator supports it.
 *
 * @param <F> source type
 * @param <T> target type
 */
public abstract class TransformingIterator<F, T> implements Iterator<T> {
    private Iterator<? extends F> source;

    public TransformingIterator(Iterator<? extends F> source) {
        this.source = source;
    }

    /**
     * @see java.util.Iterator#hasNext
     */
    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    /**
     * @see java.util.Iterator#next
     */
    @Override
    public final T next() {
        return transform(source.next());
    }

    /**
     * @see java.util.Iterator#remove
     */
    @Override
    public final void remove() {
        source.remove();
    }

    /**
     * Transform an element from type <code>F</code> to <code>T</code>.
     */
    protected abstract T transform(F o);
}
