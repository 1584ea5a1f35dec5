/*
 * Adds a method returning a list of values for a key to the ModelLoaderLookup contract.
 */
package o;

import java.util.List;

public interface ModelLoaderProvider<K, V> extends ModelLoaderLookup<K, V> {
    List<V> lookupAll(K p0);
}
