package common;

import java.util.Iterator;
import java.util.NoSuchElementException;

import o.IteratorList;
import o.ValueMapper;

/**
 * Iterates over the values of the lists that a mapper makes of each value of another iterator, in
 * their order (the agenda filter screen's options of all its categories). Declared nowhere in the
 * first commit.
 */
public class FlatMappingIterator<T, R> implements Iterator<R> {
    private final Iterator<? extends T> source;
    private final ValueMapper<? super T, ? extends IteratorList<? extends R>> mapper;
    private Iterator<? extends R> current;

    public FlatMappingIterator(Iterator<? extends T> source, ValueMapper<? super T, ? extends IteratorList<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        while (current == null || !current.hasNext()) {
            if (!source.hasNext()) {
                return false;
            }
            IteratorList<? extends R> list = mapper.apply(source.next());
            current = list == null ? null : list.iterator;
        }
        return true;
    }

    @Override
    public R next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return current.next();
    }
}
