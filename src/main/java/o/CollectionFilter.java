/*
 * Contract for filtering a collection of filterable items, plus an integer limit.
 */
package o;

import java.util.Collection;

public interface CollectionFilter {
    Collection<? extends FilterableItem> filter(Collection<? extends FilterableItem> collection);

    int limit();
}
