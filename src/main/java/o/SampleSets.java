package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declared nowhere in the first commit: the preset lists that o/ThreadSafeReceiver picks by size, in the
 * form of {@link EntryLists}. No file gives what they hold: each is its own empty, read-only list, so a
 * pick is told apart by which list it is.
 */
public final class SampleSets {
    public static final List<ListEntry> SAMPLE_SET_4 = preset();
    public static final List<ListEntry> SAMPLE_SET_5 = preset();
    public static final List<ListEntry> SAMPLE_SET_6 = preset();
    public static final List<ListEntry> SAMPLE_SET_7_8 = preset();
    public static final List<ListEntry> SAMPLE_SET_DEFAULT = preset();

    private SampleSets() {
    }

    private static List<ListEntry> preset() {
        return Collections.unmodifiableList(new ArrayList<ListEntry>());
    }
}
