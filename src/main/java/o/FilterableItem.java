package o;

/** An item that a {@link CollectionFilter} filters. */
public interface FilterableItem {
}
