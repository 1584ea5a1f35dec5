/*
 * Wraps an entry map that can still take keys after construction; both factories give each bundle
 * its own new ArrayMap, and put and putAll write straight into it.
 */
package app;

import android.util.ArrayMap;

import java.util.Map;

public final class MutableValueBundle extends ValueBundle {
    private MutableValueBundle(Map<String, Object> map) {
        super(map);
    }

    public static MutableValueBundle create() {
        return new MutableValueBundle(new ArrayMap<>());
    }

    /**
     * Fills a new map key by key, so later puts on the result do not reach the source bundle's
     * map.
     */
    public static MutableValueBundle from(ValueBundle bundle) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        for (String put : bundle.keys()) {
            arrayMap.put(put, bundle.getValue(put));
        }
        return new MutableValueBundle(arrayMap);
    }

    public final void put(String str, Object obj) {
        entries.put(str, obj);
    }

    public final void putAll(ValueBundle bundle) {
        if (!(this.entries == null || bundle.entries == null)) {
            this.entries.putAll(bundle.entries);
        }
    }
}
