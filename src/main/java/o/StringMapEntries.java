/*
 * Presents a string-to-string map as a StringEntryIterable by iterating its entry set.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public final class StringMapEntries implements StringEntryIterable {
    private Map<String, String> map;

    @Override
    public final Iterator<Map.Entry<String, String>> iterator() {
        // The map is kept by reference, so changes to it show in later iterations.
        return this.map.entrySet().iterator();
    }

    public StringMapEntries(Map<String, String> map) {
        this.map = map;
    }
}
