package o;

import android.content.Context;

import java.util.List;

public final class DefaultEntryListProvider extends EntryListProvider {
    public DefaultEntryListProvider(Context context) {
        super(context);
    }

    @Override // app.EntryListProvider
    public final boolean isEnabled() {
        // Always enabled.
        return true;
    }

    // Picks the entry list matching the given size; sizes outside the known ranges get the fallback list.
    @Override // app.EntryListProvider
    public final List<ListEntry> getEntries(int size, int maxSize) {
        if (size == 4) {
            return EntryLists.forFour;
        }
        if (size == 5) {
            return EntryLists.forFive;
        }
        if (size >= 6 && size < 8) {
            return EntryLists.forSixToSeven;
        }
        if (size >= 8 && size < 10) {
            return EntryLists.forEightToNine;
        }
        // maxSize is exclusive. With maxSize 12, sizes 10 and 11 match here and 12 gets the
        // fallback. If maxSize is 10 or less, no size matches.
        if (size >= 10 && size < maxSize) {
            return EntryLists.forTenOrMore;
        }
        return EntryLists.fallback;
    }
}
