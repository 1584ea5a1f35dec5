package o;

/** Declared nowhere in the first commit: the lookup that o/ModelLoaderProvider extends. */
public interface ModelLoaderLookup<K, V> {
}
