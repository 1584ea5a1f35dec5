package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declared nowhere in the first commit: the preset lists that o/PresetItemProvider picks by size, in the
 * form of {@link EntryLists}. No file gives what they hold: each is its own empty, read-only list, so a
 * pick is told apart by which list it is.
 */
public final class PresetLists {
    public static final List<ListEntry> FOUR = preset();
    public static final List<ListEntry> FIVE = preset();
    public static final List<ListEntry> BELOW_LIMIT = preset();
    public static final List<ListEntry> DEFAULT = preset();

    private PresetLists() {
    }

    private static List<ListEntry> preset() {
        return Collections.unmodifiableList(new ArrayList<ListEntry>());
    }
}
