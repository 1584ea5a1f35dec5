/*
 * Maps a numeric key to one of the fixed SampleSets entry lists.
 */
package o;

import android.content.Context;

import java.util.List;

public final class ThreadSafeReceiver extends EntryListProvider {
    public ThreadSafeReceiver(Context context) {
        super(context);
    }

    @Override
    public final List<ListEntry> getEntries(int i, int i2) {
        // 4, 5 and 6 each have their own set, 7 and 8 share one, and everything else, including
        // negatives and 9 or more, gets the default.
        return i == 4 ? SampleSets.SAMPLE_SET_4 : i == 5 ? SampleSets.SAMPLE_SET_5 : i == 6 ? SampleSets.SAMPLE_SET_6 : (i < 7 || i >= 9) ? SampleSets.SAMPLE_SET_DEFAULT : SampleSets.SAMPLE_SET_7_8;
    }
}
