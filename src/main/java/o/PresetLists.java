package o;

import java.util.List;

/**
 * Declared nowhere in the first commit: the preset lists that o/PresetItemProvider picks by size, in the
 * form of {@link EntryLists}. No file gives what they hold: each is its own empty, read-only list, so a
 * pick is told apart by which list it is.
 */
public final class PresetLists {
    public static final List<ListEntry> FOUR = EntryLists.preset();
    public static final List<ListEntry> FIVE = EntryLists.preset();
    public static final List<ListEntry> BELOW_LIMIT = EntryLists.preset();
    public static final List<ListEntry> DEFAULT = EntryLists.preset();

    private PresetLists() {
    }
}
