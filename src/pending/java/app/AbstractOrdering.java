/*
 * Comparator base with factories for natural ordering and for adapting plain comparators, plus a
 * reversing view.
 */
package app;

import com.google.common.collect.ComparatorOrdering;
import com.google.common.collect.NaturalOrdering;
import com.google.common.collect.ReverseOrdering;

import java.util.Comparator;

public abstract class AbstractOrdering<T> implements Comparator<T>
{
    public static <C extends Comparable> AbstractOrdering<C> natural() {
        // Returns one shared instance, cast unchecked to the requested element type.
        return (AbstractOrdering<C>) (AbstractOrdering) NaturalOrdering.INSTANCE;
    }
    
    public static <T> AbstractOrdering<T> from(final Comparator<T> comparator) {
        Object o;
        // An existing ordering is returned as is rather than wrapped a second time.
        if (comparator instanceof AbstractOrdering) {
            o = comparator;
        }
        else {
            o = new ComparatorOrdering(comparator);
        }
        return (AbstractOrdering<T>)o;
    }
    
    public <S extends T> AbstractOrdering<S> reverse() {
        // Each call allocates a new reversed ordering that delegates to this one.
        return new ReverseOrdering<>(this);
    }
    
    @Override
    public abstract int compare(final T left, final T right);
}
