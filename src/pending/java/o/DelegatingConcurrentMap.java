/*
 * Forwards every ConcurrentMap operation to the map from delegateConcurrentMap, so a subclass
 * supplies only that map. Both delegateMap and delegate return the same map, so the methods
 * inherited from DelegatingMap act on it as well.
 */
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.CheckForNull;

public abstract class DelegatingConcurrentMap<K, V> extends DelegatingMap<K, V> implements ConcurrentMap<K, V> {
    /**
     * Called anew by each forwarding method instead of being cached here.
     */
    protected abstract ConcurrentMap<K, V> delegateConcurrentMap();

    @Override
    protected Map delegateMap() {
        return delegateConcurrentMap();
    }

    @Override
    protected Object delegate() {
        return delegateConcurrentMap();
    }

    @Override
    @CheckForNull
    public V putIfAbsent(K k, V v) {
        return delegateConcurrentMap().putIfAbsent(k, v);
    }

    @Override
    public boolean remove(@CheckForNull Object obj, @CheckForNull Object obj2) {
        return delegateConcurrentMap().remove(obj, obj2);
    }

    @Override
    @CheckForNull
    public V replace(K k, V v) {
        return delegateConcurrentMap().replace(k, v);
    }

    @Override
    public boolean replace(K k, V v, V v2) {
        return delegateConcurrentMap().replace(k, v, v2);
    }
}
