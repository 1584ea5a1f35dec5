package app;

import java.util.Map;
import java.util.Set;

/** Declared nowhere in the first commit: named values that app/MutableValueBundle fills (its keys and their values). */
public class ValueBundle {
    final Map<String, Object> entries;

    ValueBundle(Map<String, Object> entries) {
        this.entries = entries;
    }

    public final Set<String> keys() {
        return entries.keySet();
    }

    public final Object getValue(String key) {
        return entries.get(key);
    }
}
