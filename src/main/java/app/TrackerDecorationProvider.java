/*
 * Supplies per-page decorations for a list of trackers, tracking one selected tracker and caching
 * a drawable per tracker. Every change to the list, selection or cache happens under the instance
 * monitor and is announced through notifyChanged, either for everything or for one page id.
 * getDecorations rebuilds a cached drawable when it is absent or its selected flag is stale,
 * styling it from the render settings. addAll first runs a reflective check that reuses or reseeds
 * a stored pair of counters and a timestamp in resolved holder classes, then appends.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TrackerDecorationProvider extends BaseProvider {

public static final byte[] KEY = {};
public static final int KEY_MASK;
/**
 * Mixed into every character decode performs, so changing it changes every decoded name.
 */
private static int seed = 946684229;
/**
 * Its order is the order in which getDecorations returns drawables for a page.
 */
private final List<Tracker> trackers;
/**
 * Entries are reused across calls until a tracker's selected state changes; the map is emptied
 * together with the list.
 */
private final HashMap<Tracker, TrackerDrawable> trackerDrawables = new HashMap<>();
/**
 * Either null or an element of trackers, which setSelected enforces.
 */
private Tracker selectedTracker;
/**
 * Read once in the constructor as a pixel size from a dimension resource and copied into each new
 * drawable's inset.
 */
private final int strokeInset;
private final mm renderSettings;

static {
    KEY_MASK = 157;
}

public TrackerDecorationProvider(Context context) {
    ik.a(context, "context");
    this.trackers = new ArrayList<>();
    this.selectedTracker = null;
    this.trackerDrawables.clear();
    this.renderSettings = new mm(context);
    this.strokeInset = context.getResources().getDimensionPixelSize(2131165831);
}

public final void clear() {
    synchronized (this) {
        // Clearing an already empty list sends no notification.
        if (!this.trackers.isEmpty()) {
            this.trackers.clear();
            // Selection and cache are reset with the list so no selection or drawable outlives its
            // tracker.
            this.selectedTracker = null;
            this.trackerDrawables.clear();
            this.notifyChanged();
        }
    }
}

public final void addAll(List<Tracker> trackers) {
    // Every throwable from the body is rethrown unchanged through sneakyThrow, checked ones
    // included.
    try {
        // Reflective integrity check: loads or refreshes a stored pair of counters and crashes when they differ.
        Object[] counters;
        // Leaving refresh by break jumps to the reseeding code after its block; reaching break
        // done skips reseeding and uses the stored counters.
        done: {
            refresh: {
                try {
                    Class holder = (Class) ClassResolver.resolve(103
                            - TextUtils.indexOf("", "", 0, 0), 3 - View.resolveSizeAndState(0, 0, 0),
                            (char) (android.os.Process.myPid() >> 22));
                    byte nameKey = (byte) (KEY[6] + 1);
                    long stamp = holder.getField(decodeName(nameKey, nameKey, (byte) -KEY[6])).getLong(null);
                    // A stored stamp of -1 means nothing has been seeded yet, so reseeding starts.
                    if (stamp == -1L) {
                        break refresh;
                    }
                    // For example a stamp of 10000 gives an expiry of 11864, in the units of the
                    // reflected clock; a later reading above that forces a reseed.
                    long expiry = stamp + 1864L;
                    char[] encodedClass = {};
                    int classOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 194;
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int classLength = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 22;
                    int classRotation = 1 - View.MeasureSpec.getMode(0);
                    Object[] className = new Object[1];
                    decode(encodedClass, classOffset, false, classLength, classRotation, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodOffset = View.combineMeasuredStates(0, 0) + 198;
                    int methodLength = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    int methodRotation = TextUtils.getCapsMode("", 0, 0) + 6;
                    Object[] methodName = new Object[1];
                    decode(encodedMethod, methodOffset, false, methodLength, methodRotation, methodName);
                    if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        break refresh;
                    }
                } catch (Exception e) {
                    // Any reflective failure while reading the stamp or the clock becomes a bare
                    // RuntimeException without its cause.
                    throw new RuntimeException();
                }
                float zeroLength = PointF.length(0.0F, 0.0F);
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long uptime = SystemClock.uptimeMillis();
                Class holder = (Class) ClassResolver.resolve((zeroLength > 0.0F ? 1
                        : zeroLength == 0.0F ? 0 : -1) + 103,
                        (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 2,
                        (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)));
                byte nameKey = (byte) -KEY[6];
                // Still fresh, so the counters stored by an earlier reseed are read back.
                counters = (Object[]) holder.getField(decodeName(nameKey, nameKey, (byte) (nameKey - 1))).get(null);
                break done;
            }
            Object instance;
            try {
                instance = ((Class) ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 209,
                        31 - ExpandableListView.getPackedPositionType(0L),
                        (char) (TextUtils.indexOf("", "", 0, 0) + 15544))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                // Reflection wraps the constructor's own exception, so its cause is rethrown when
                // present to surface the real error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int checksum;
            try {
                Object[] args = {instance};
                int holderOffset = TextUtils.getCapsMode("", 0, 0) + 103;
                long uptime = SystemClock.uptimeMillis();
                Class holder = (Class) ClassResolver.resolve(holderOffset,
                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 2,
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                byte nameKey = (byte) (KEY[6] + 1);
                // The checksum comes from a static method of the resolved holder that takes the
                // new instance as its single argument.
                checksum = (Integer) holder.getMethod(decodeName(nameKey, nameKey, (byte) -KEY[6]),
                        (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                        + 107, 24 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) Drawable.resolveOpacity(0, 0))).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Fresh counters start at 0 and at the checksum, so they match only when the checksum
            // is 0: a checksum of 0 passes, while 5 gives 0 against 5.
            counters = new Object[]{new int[1], new int[1]};
            ((int[]) counters[0])[0] = 0;
            ((int[]) counters[1])[0] = checksum;
            int holderOffset = 103 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int holderLength = 3 - Color.green(0);
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            Class holder = (Class) ClassResolver.resolve(holderOffset, holderLength,
                    (char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1));
            byte nameKey = (byte) -KEY[6];
            // Storing the array lets later calls reuse it until the stamp expires.
            holder.getField(decodeName(nameKey, nameKey, (byte) (nameKey - 1))).set(null, counters);
            long now;
            try {
                char[] encodedClass = {};
                int classOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 194;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int classLength = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 21;
                int classRotation = View.MeasureSpec.getSize(0) + 1;
                Object[] className = new Object[1];
                decode(encodedClass, classOffset, false, classLength, classRotation, className);
                Class<?> clockClass = Class.forName((String) className[0]);
                char[] encodedMethod = {};
                int methodOffset = 198 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int methodLength = (android.os.Process.myTid() >> 22) + 15;
                int methodRotation = 6 - (android.os.Process.myTid() >> 22);
                Object[] methodName = new Object[1];
                decode(encodedMethod, methodOffset, false, methodLength, methodRotation, methodName);
                now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
                throw new RuntimeException();
            }
            Long stamp = now;
            Class stampHolder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                    + 104, 3 - TextUtils.getTrimmedLength(""), (char) Color.red(0));
            byte[] key = KEY;
            byte stampKey = (byte) (key[6] + 1);
            // The clock reading just taken becomes the new stamp, so the next expiry is measured
            // from this reseed.
            stampHolder.getField(decodeName(stampKey, stampKey, (byte) -key[6])).set(null, stamp);
        }
        int expected = ((int[]) counters[1])[0];
        int actual = ((int[]) counters[0])[0];
        // Index 0 of the pair is compared with index 1.
        if (actual != expected) {
            new MismatchReport(actual, expected, 4096);
            int[] slots = new int[actual];
            int last = actual - 1;
            slots[last] = 1;
            Toast.makeText(null, slots[actual * last % 2 - 1], 1).show();
        }
        // Here trackers is the parameter, which shadows the field, so an empty input changes
        // nothing and notifies nothing.
        synchronized (this) {
            if (!trackers.isEmpty()) {
                this.trackers.addAll(trackers);
                this.notifyChanged();
            }
        }
    } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
    }
}

public final void setSelected(Tracker selection) {
    synchronized (this) {
        // A non-null selection must already be in the list, otherwise IllegalArgumentException;
        // null clears the selection.
        if (selection != null && !this.trackers.contains(selection)) {
            throw new IllegalArgumentException("");
        }
        Tracker tracker = this.selectedTracker;
        // Selecting the current tracker again, or null when nothing is selected, sends no
        // notification.
        if (tracker == selection) {
            return;
        }
        this.selectedTracker = selection;
        // Old and new on the same page need one notification; for example, ids 2 and 5 notify page
        // 2 and then page 5.
        if (tracker != null && selection != null && tracker.id == selection.id) {
            this.notifyChanged(selection.id);
        } else {
            if (tracker != null) {
                this.notifyChanged(tracker.id);
            }
            if (selection != null) {
                this.notifyChanged(selection.id);
            }
        }
        return;
    }
}

@Override
public final List<Decoration> getDecorations(RenderParams params, int pageIndex) {
    synchronized (this) {
        // The total tracker count is an upper bound on the size of any one page's list.
        ArrayList<Decoration> arrayList = new ArrayList<>(this.trackers.size());
        Iterator<Tracker> iterator = this.trackers.iterator();
        do {
            if (!iterator.hasNext()) break;
            Tracker tracker = iterator.next();
            // A tracker's id is compared with the page index, so only that page's trackers are
            // returned.
            if (tracker.id != pageIndex) continue;
            TrackerDrawable drawable = this.trackerDrawables.get(tracker);
            // After setSelected switches the selection, both the old and the new tracker fail this
            // check and are rebuilt on the next call.
            if (drawable == null || drawable.selected != (tracker == this.selectedTracker)) {
                drawable = new TrackerDrawable(tracker, tracker == this.selectedTracker);
                mm settings = this.renderSettings;
                // fillPaint and strokePaint are static on TrackerDrawable, so these colors and
                // width apply to every drawable sharing them.
                TrackerDrawable.fillPaint.setColor(settings.a);
                Paint strokePaint = TrackerDrawable.strokePaint;
                strokePaint.setColor(settings.b);
                strokePaint.setStrokeWidth(settings.c);
                drawable.selectedFillColor = settings.d;
                drawable.selectedStrokeColor = settings.e;
                drawable.selectedStrokeWidth = settings.f;
                drawable.handleFillColor = settings.g;
                drawable.handleStrokeColor = settings.h;
                drawable.handleRadius = settings.i;
                drawable.inset = this.strokeInset;
                // Invalidated after styling so the drawable is redrawn with the new values.
                drawable.invalidateSelf();
                this.trackerDrawables.put(tracker, drawable);
            }
            arrayList.add(drawable);
        } while (true);
        return arrayList;
    }
}

// Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
private static void decode(char[] encoded, int offset, boolean reverse, int length, int rotation, Object[] result) {
    DecodeState state = new DecodeState();
    char[] decoded = new char[length];
    state.index = 0;
    while (state.index < length) {
        state.current = encoded[state.index];
        // Each char gets the offset added, then the low 32 bits of seed xor the constant
        // subtracted, with the result cut back to a char.
        decoded[state.index] = (char) (state.current + offset);
        decoded[state.index] -= (int) (seed ^ 0xD9445607386D411AL);
        state.index++;
    }
    // The rotation must not exceed length, or the copies below throw.
    if (rotation > 0) {
        state.rotation = rotation;
        char[] copy = new char[length];
        System.arraycopy(decoded, 0, copy, 0, length);
        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
        // A rotation r moves the first r chars to the end: "abcde" with r 2 becomes "cdeab".
        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
    }
    // Reversal is applied after the rotation.
    if (reverse) {
        char[] reversed = new char[length];
        state.index = 0;
        while (state.index < length) {
            reversed[state.index] = decoded[length - state.index - 1];
            state.index++;
        }
        decoded = reversed;
    }
    result[0] = new String(decoded);
}

// Builds a name from running sums over KEY.
private static String decodeName(byte lengthKey, byte startKey, short valueKey) {
    // The start index, output length and first byte are linear in the three arguments: lengthKey 1
    // gives 5 bytes, startKey 0 starts at KEY[4], and valueKey 2 gives a first byte of 27.
    int index = startKey * 19 + 4;
    // A lengthKey above 1 makes the length negative and the array allocation throws.
    int length = 20 - lengthKey * 15;
    byte[] key = KEY;
    int value = 119 - valueKey * 46;
    byte[] out = new byte[length];
    int pos;
    if (key == null) {
        int next = index;
        next++;
        pos = 0;
        value = index + value;
        index = next;
    } else {
        pos = 0;
    }
    while (true) {
        out[pos] = (byte) value;
        // Each further byte is the previous one plus the next KEY entry, a running sum that wraps
        // as a byte; a single-byte name reads no KEY entry.
        if (++pos == length) {
            // The high-byte constructor maps each byte to a char with a zero high byte.
            return new String(out, 0);
        }
        byte delta = key[index];
        index++;
        value = delta + value;
    }
}

/**
 * The unchecked cast to an erased type variable lets any throwable, checked ones included, leave
 * undeclared; the return type lets callers write throw sneakyThrow(...) so flow analysis sees the
 * method end.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
