/*
 * Maps oldSize to an entry list: below 4 a new empty list, 4 and 5 their own presets, larger sizes
 * chosen by comparison with newSize.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PresetItemProvider extends EntryListProvider {

    public PresetItemProvider(Context c) {
        super(c);
    }

    @Override
    public final List<ListEntry> getEntries(int oldSize, int newSize) {
        if (oldSize < 4) {
            return new ArrayList(oldSize);
        } else if (oldSize == 4) {
            return PresetLists.FOUR;
        } else if (oldSize == 5) {
            return PresetLists.FIVE;
        } else {
            // E.g. oldSize 6 and newSize 10 give BELOW_LIMIT, and oldSize 10 and newSize 10 give
            // DEFAULT.
            return oldSize >= 6 && oldSize < newSize ? PresetLists.BELOW_LIMIT : PresetLists.DEFAULT;
        }
    }
}
