package common;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the values of another iterator that pass a condition, in their order (the first
 * commit's lists filter through it with IteratorList). Declared nowhere in the first commit.
 */
public class FilteringIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final Condition<? super T> condition;
    private T next;
    private boolean hasNext;

    public FilteringIterator(Iterator<? extends T> source, Condition<? super T> condition) {
        this.source = source;
        this.condition = condition;
        advance();
    }

    private void advance() {
        hasNext = false;
        while (source.hasNext()) {
            T value = source.next();
            if (condition.test(value)) {
                next = value;
                hasNext = true;
                return;
            }
        }
        next = null;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public T next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        T value = next;
        advance();
        return value;
    }
}
