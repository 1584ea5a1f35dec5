/*
 * Abstract holder of a per-instance HashSet of elements, whose clone delegates to the subclass
 * copy.
 */
package o;

import java.util.HashSet;
import java.util.Set;

public abstract class CloneableHolder<C> {
    public Set<C> elements;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public abstract CloneableHolder<C> copy();

    {
        elements = new HashSet<>();
    }

}
