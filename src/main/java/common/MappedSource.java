package common;

import java.util.Iterator;

/** The items of a source iterator as the selector maps them, one by one as they are read. */
public class MappedSource<T, K> implements Iterator<K> {
    private final Iterator<? extends T> source;
    private final KeySelector<? super T, ? extends K> selector;

    public MappedSource(Iterator<? extends T> source, KeySelector<? super T, ? extends K> selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public K next() {
        return selector.select(source.next());
    }
}
