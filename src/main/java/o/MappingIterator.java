/*
 * Lazily transforms a source iterator: hasNext defers straight to the source, and computeNext
 * takes the next source element and passes it through the mapper.
 */
package o;

import java.util.Iterator;

// Итератор, применяющий mapper к каждому элементу исходного итератора.
public final class MappingIterator<T, R>
    extends AbstractIterator2<R>
{

    private final Iterator<? extends T> iterator;
    private final ValueMapper<? super T, ? extends R> mapper;

    @Override
    public final boolean hasNext()
    {
        return iterator.hasNext();
    }

    @Override
    public final R computeNext()
    {
        // Consumes exactly one source element per mapped result.
        return mapper.apply(iterator.next());
    }

    public MappingIterator(Iterator<? extends T> iterator1, ValueMapper<? super T, ? extends R> transformer)
    {
        iterator = iterator1;
        mapper = transformer;
    }
}
