package common;

/** What a mapped list takes from each item (MappedSource): a requirement's id, … */
public interface KeySelector<T, K> {
    K select(T item);
}
