package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declared nowhere in the first commit: the preset entry lists that o/DefaultEntryListProvider picks
 * by size. No file gives what they hold ({@link ListEntry} has no fields, so a list of them tells
 * only its length): each is its own empty, read-only list, so a pick is told apart by which list it is.
 */
public final class EntryLists {
    public static final List<ListEntry> forFour = preset();
    public static final List<ListEntry> forFive = preset();
    public static final List<ListEntry> forSixToSeven = preset();
    public static final List<ListEntry> forEightToNine = preset();
    public static final List<ListEntry> forTenOrMore = preset();
    public static final List<ListEntry> fallback = preset();

    private EntryLists() {
    }

    /** A new empty, read-only preset list (also for {@link PresetLists} and {@link SampleSets}). */
    static List<ListEntry> preset() {
        return Collections.unmodifiableList(new ArrayList<ListEntry>());
    }
}
