package o;

import android.content.Context;

import java.util.List;

/**
 * Declared nowhere in the first commit: the base of o/DefaultEntryListProvider (made from a
 * {@link Context}; says whether it is enabled and picks an entry list for a size below a limit).
 */
public abstract class EntryListProvider {
    protected final Context context;

    protected EntryListProvider(Context context) {
        this.context = context;
    }

    public abstract boolean isEnabled();

    /** The entry list for {@code size}; {@code maxSize} is the exclusive upper bound of the largest range. */
    public abstract List<ListEntry> getEntries(int size, int maxSize);
}
