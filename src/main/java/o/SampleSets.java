package o;

import java.util.List;

/**
 * Declared nowhere in the first commit: the preset lists that o/ThreadSafeReceiver picks by size, in the
 * form of {@link EntryLists}. No file gives what they hold: each is its own empty, read-only list, so a
 * pick is told apart by which list it is.
 */
public final class SampleSets {
    public static final List<ListEntry> SAMPLE_SET_4 = EntryLists.preset();
    public static final List<ListEntry> SAMPLE_SET_5 = EntryLists.preset();
    public static final List<ListEntry> SAMPLE_SET_6 = EntryLists.preset();
    public static final List<ListEntry> SAMPLE_SET_7_8 = EntryLists.preset();
    public static final List<ListEntry> SAMPLE_SET_DEFAULT = EntryLists.preset();

    private SampleSets() {
    }
}
