package o;

/** Declared nowhere in the first commit: the container that o/KeyValueCollection extends. */
public interface KeyValueContainer<K, V> {
}
