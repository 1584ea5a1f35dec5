/*
 * Carries a key and a map of extra string pairs in public final fields; the KeyedEntry accessors
 * return a fixed empty string, so callers read the stored data through the fields.
 */
package o;

import java.util.Map;

public class StoreEntry implements KeyedEntry {
    public StoreEntry(String key, Map<String, String> extras) {
        this.key = key;
        this.extras = extras;
    }

    public final String key;

    @Override
    public final String getKey() {
        return "";
    }

    public final Map<String, String> extras;

    @Override
    public final String getValue() {
        return "";
    }
}
