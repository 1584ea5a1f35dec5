/*
 * Reads cursor rows into a caller-supplied map, grouping column 1 and column 2 values by the long
 * id in column 0. The constructor stores the map, and each callback call adds to it in place.
 */
package o;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class onSelectedChanged implements onDrawOver.AudioAttributesCompatParcelizer {
    private Map map;

    @Override // o.onDrawOver.AudioAttributesCompatParcelizer
    public final Object AudioAttributesCompatParcelizer(Object obj) {
        Map map = this.map;
        Cursor cursor = (Cursor) obj;
        // Iterates from the cursor's current position and leaves it open; the return value is
        // always null.
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            // The long key autoboxes to Long for both get and put, so rows with the same id share
            // one set.
            Set set = (Set) map.get(key);
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new onDrawOver.IconCompatParcelizer(cursor.getString(1), cursor.getString(2), (byte) 0));
        }
        return null;
    }

    public onSelectedChanged(Map map) {
        this.map = map;
    }
}
