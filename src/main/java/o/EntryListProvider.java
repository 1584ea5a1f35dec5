package o;

import android.content.Context;

import java.util.List;

/**
 * Declared nowhere in the first commit: the base of o/DefaultEntryListProvider, o/PresetItemProvider and
 * o/ThreadSafeReceiver (made from a {@link Context}; says whether it is enabled and picks an entry list for a
 * size below a limit). The last two do not say whether they are enabled: a provider is, unless it says not.
 */
public abstract class EntryListProvider {
    protected final Context context;

    protected EntryListProvider(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return true;
    }

    /** The entry list for {@code size}; {@code maxSize} is the exclusive upper bound of the largest range. */
    public abstract List<ListEntry> getEntries(int size, int maxSize);
}
