/*
 * Holds typed references to the views of one inflated meeting-block card and builds them either
 * from an existing view tree or by inflating a layout. inflate inflates the layout detached,
 * optionally adds it to the parent, then hands it to bind, which looks up each required child by
 * id and throws a NullPointerException naming the first id that is missing. getRoot returns the
 * same card as getRootView, but first checks a state array and a timestamp held in static fields
 * of classes resolved at run time. The decode helpers at the end rebuild the class, method and
 * field names that check needs from the static tables.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.widget.Barrier;
import androidx.cardview.widget.CardView;
import shared.ClassResolver;
import shared.IndexCounter;
import o.RootLayout;
import o.ViewFinder;

public final class BlockMeetingBinding {
    /**
     * Source table for decodeText; getRoot also reads its entries 33 and 38 as the arguments to
     * decodeText.
     */
    public static final byte[] encodedTextD = {};
    public static final int encodedKeyE = 192;
    /**
     * Source table for decodeName; getRoot reads its entries 14 and 31 as seeds and offsets for
     * the state and timestamp field names.
     */
    public static final byte[] encodedTextA = {};
    public static final int encodedKeyB = 145;
    /**
     * Source table for decodeString; its entries 7, 25, 31 and 32 also serve as lengths and seeds
     * for the names decoded from it.
     */
    private static byte[] IconCompatParcelizer = {};
    public static final int RemoteActionCompatParcelizer = 110;
    /**
     * Mixed into every character decodeChars produces, scaled by the character's index.
     */
    private static long charKey = -5760621811614013869L;
    /**
     * Source table for decodeChars, read from a given offset for a given length.
     */
    private static char[] encodedChars = {};
    public final Barrier barrier1;
    public final RootLayout blockMeetingLayout;
    public final TextView dateTextView;
    public final TextView locationTextView;
    public final LinearLayout rightLinearLayout;
    /**
     * Holds the same CardView object as rootView, because bind passes the card for both.
     */
    public final CardView rootCardView;
    private final CardView rootView;
    public final ImageView statusImageView;
    public final TextView timeTextView;
    public final TextView titleTextView;

    public static BlockMeetingBinding bind(View view) {
        // Starts at the barrier id so that a missing barrier skips every nested branch and reaches
        // the throw with this id.
        int i = R.id.barrier_1;
        Barrier barrierView = (Barrier) ViewFinder.findChildViewById(view, R.id.barrier_1);
        if (barrierView != null) {
            RootLayout rootLayout = (RootLayout) ViewFinder.findChildViewById(view, R.id.blockMeetingLayout);
            if (rootLayout != null) {
                TextView dateTextView = (TextView) ViewFinder.findChildViewById(view, R.id.dateTextView);
                if (dateTextView != null) {
                    TextView locationTextView = (TextView) ViewFinder.findChildViewById(view, R.id.locationTextView);
                    if (locationTextView != null) {
                        LinearLayout rightLinearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.rightLinearLayout);
                        if (rightLinearLayout != null) {
                            // The root is cast rather than looked up; a root that is not a
                            // CardView fails here with ClassCastException instead of the
                            // missing-view exception.
                            CardView cardView = (CardView) view;
                            ImageView statusImageView = (ImageView) ViewFinder.findChildViewById(view, R.id.statusImageView);
                            if (statusImageView != null) {
                                TextView timeTextView = (TextView) ViewFinder.findChildViewById(view, R.id.timeTextView);
                                if (timeTextView != null) {
                                    TextView titleTextView = (TextView) ViewFinder.findChildViewById(view, R.id.titleTextView);
                                    if (titleTextView != null) {
                                        return new BlockMeetingBinding(cardView, barrierView, rootLayout, dateTextView, locationTextView, rightLinearLayout, cardView, statusImageView, timeTextView, titleTextView);
                                    }
                                    i = R.id.titleTextView;
                                } else {
                                    i = R.id.timeTextView;
                                }
                            } else {
                                i = R.id.statusImageView;
                            }
                        } else {
                            i = R.id.rightLinearLayout;
                        }
                    } else {
                        i = R.id.locationTextView;
                    }
                } else {
                    i = R.id.dateTextView;
                }
            } else {
                i = R.id.blockMeetingLayout;
            }
        }
        // Reached only when a lookup returned null; i holds that view's id, e.g. a missing time
        // text leaves i at R.id.timeTextView.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes no parent, so no parent layout params are applied and nothing is attached.
     */
    public static BlockMeetingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlockMeetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, so bind receives the inflated
        // card itself rather than the parent that attaching inflation would return.
        View view = layoutInflater.inflate(2131623994, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private BlockMeetingBinding(CardView rootView, Barrier barrier1, RootLayout blockMeetingLayout, TextView dateTextView, TextView locationTextView, LinearLayout rightLinearLayout, CardView rootCardView, ImageView statusImageView, TextView timeTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.blockMeetingLayout = blockMeetingLayout;
        this.dateTextView = dateTextView;
        this.locationTextView = locationTextView;
        this.rightLinearLayout = rightLinearLayout;
        this.rootCardView = rootCardView;
        this.statusImageView = statusImageView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the card directly, without the checks getRoot performs.
     */
    public final CardView getRootView() {
        return this.rootView;
    }

    /**
     * Returns the root view after checking a cached state array. The state and its timestamp are
     * read reflectively and recomputed when no timestamp is stored or the stored one is too old;
     * when the two state entries disagree, the method fails on purpose.
     */
    public final View getRoot() {
        try {
            Object[] state;
            // The labelled blocks choose between reusing the cached state (break resolved) and
            // rebuilding it (break refresh); both paths end at the comparison of the two state
            // entries.
            resolved: {
                refresh: {
                    try {
                        // Platform calls on zero inputs feed fixed values into the resolver
                        // arguments; e.g. zero quarter-seconds convert to 0.0 degrees, so the
                        // class code here is 177.
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int timeClassCode = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 177;
                        int timeClassLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 32;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class timeClass = (Class) ClassResolver.resolveClass(timeClassCode, timeClassLength,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14852));
                        // The timestamp field name is decoded with entry 14 as seed; the same
                        // arguments are used again when a new timestamp is stored.
                        byte seed = encodedTextA[14];
                        long storedTime = timeClass.getField(decodeName(seed, (byte) (seed - 1), (byte) -encodedTextA[14])).getLong(null);
                        // A stored value of -1 means no state has been cached yet, so the state is
                        // rebuilt.
                        if (storedTime == -1L) {
                            break refresh;
                        }
                        int clockOffset = ExpandableListView.getPackedPositionType(0L);
                        char clockKey = (char) (View.MeasureSpec.getSize(0) + 34782);
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        int clockLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 21;
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockOffset, clockKey, clockLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int nowOffset = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                        char nowKey = (char) (MotionEvent.axisFromString("") + 1);
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int nowLength = 14 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
                        Object[] nowMethodName = new Object[1];
                        decodeChars(nowOffset, nowKey, nowLength, nowMethodName);
                        // The cache is reused only while the current clock reading is at most 1942
                        // past the stored one; e.g. stored 10000 and now 12000 exceeds 11942 and
                        // forces a rebuild.
                        if (storedTime + 1942L < ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while checking the timestamp becomes a bare
                        // RuntimeException with no cause.
                        throw new RuntimeException();
                    }
                    // Fresh path: reads the cached array from the state field and skips the
                    // rebuild.
                    int stateClassCode = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 177;
                    long elapsed = SystemClock.elapsedRealtime();
                    Class stateHolder = (Class) ClassResolver.resolveClass(stateClassCode,
                            (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 31,
                            (char) (ExpandableListView.getPackedPositionType(0L) + 14853));
                    byte[] names = encodedTextA;
                    state = (Object[]) stateHolder.getField(decodeName((byte) (names[14] - 1), names[14], (byte) -names[31])).get(null);
                    break resolved;
                }
                // Rebuild path: resolve a Context, compute a token, request a new state array,
                // then store the array and a new timestamp.
                float pointLength = PointF.length(0.0F, 0.0F);
                int contextOffset = 37 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                char contextKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 37259);
                int contextLength = 26 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] contextClassName = new Object[1];
                decodeChars(contextOffset, contextKey, contextLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so the offset works out to 63.
                int getterOffset = -16777153 - Color.rgb(0, 0, 0);
                char getterKey = (char) View.MeasureSpec.getMode(0);
                int getterLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] getterName = new Object[1];
                decodeChars(getterOffset, getterKey, getterLength, getterName);
                Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context, the root is returned with no check and no cache update.
                if (context == null) {
                    return getRootView();
                }
                int token;
                try {
                    // The binding itself is passed to a resolved static method that returns the
                    // int token used in the state request.
                    Object[] tokenArgs = {this};
                    byte start = IconCompatParcelizer[25];
                    byte seed = IconCompatParcelizer[32];
                    Object[] tokenClassName = new Object[1];
                    decodeString(start, start, seed, tokenClassName);
                    Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                    byte methodStart = IconCompatParcelizer[31];
                    byte methodLength = IconCompatParcelizer[25];
                    Object[] tokenMethodName = new Object[1];
                    decodeString(methodStart, methodLength, (byte) (methodLength | 8), tokenMethodName);
                    token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable th) {
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException; rethrowing the cause surfaces the original
                    // exception instead.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // The arguments match the parameter types built below: the Context, the token
                    // and the fixed value 4.
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = token;
                    stateArgs[0] = context;
                    Class<?> stateClass = Class.forName(decodeText(encodedTextD[38], encodedTextD[33], encodedTextD[38]));
                    String stateMethod = decodeText(encodedTextD[33], encodedTextD[38], encodedTextD[33]);
                    Class[] parameterTypes = new Class[3];
                    byte typeLength = IconCompatParcelizer[7];
                    byte typeSeed = IconCompatParcelizer[25];
                    Object[] contextTypeName = new Object[1];
                    // The first parameter type is loaded by a name decoded from the
                    // IconCompatParcelizer table.
                    decodeString(37, typeLength, typeSeed, contextTypeName);
                    parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(stateMethod, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The new array is written to the same static field the fresh path reads, and the
                // current clock reading is then stored as its timestamp.
                long nanosNow = SystemClock.elapsedRealtimeNanos();
                int storeCode = (nanosNow < 0L ? -1 : nanosNow == 0L ? 0 : 1) + 176;
                // Color.rgb(0, 0, 0) is -16777216, so storeLength is 32.
                int storeLength = Color.rgb(0, 0, 0) + 16777248;
                float maxVolume = AudioTrack.getMaxVolume();
                Class stateStore = (Class) ClassResolver.resolveClass(storeCode, storeLength,
                        (char) (14854 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                byte[] names = encodedTextA;
                stateStore.getField(decodeName((byte) (names[14] - 1), names[14], (byte) -names[31])).set(null, state);
                long now;
                try {
                    int clockOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    char clockKey = (char) (34781 - MotionEvent.axisFromString(""));
                    int clockLength = 22 - View.combineMeasuredStates(0, 0);
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockOffset, clockKey, clockLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int nowOffset = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
                    char nowKey = (char) TextUtils.indexOf("", "", 0);
                    int nowLength = 14 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] nowMethodName = new Object[1];
                    decodeChars(nowOffset, nowKey, nowLength, nowMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    // As in the freshness check, a reflective failure here becomes a causeless
                    // RuntimeException.
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeStore = (Class) ClassResolver.resolveClass((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 177, TextUtils.getOffsetBefore("", 0) + 32, (char) (View.resolveSize(0, 0) + 14853));
                byte[] timeNames = encodedTextA;
                byte timeSeed = timeNames[14];
                timeStore.getField(decodeName(timeSeed, (byte) (timeSeed - 1), (byte) -timeNames[14])).set(null, timestamp);
            }
            // Both state entries must be int arrays with at least one element; only their first
            // elements are compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // Two resolved static methods each receive the whole state array, and their
                // results are collected in order into report.
                List<Object> report = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] reportArgs = {state};
                    firstEntry = ((Class) ClassResolver.resolveClass(1446
                            - MotionEvent.axisFromString(""), 25 - View.resolveSize(0, 0),
                            (char) View.MeasureSpec.getMode(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                report.add(firstEntry);
                Object secondEntry;
                try {
                    Object[] reportArgs = {state};
                    secondEntry = ((Class) ClassResolver.resolveClass(1447
                            - View.combineMeasuredStates(0, 0),
                            25 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) Drawable.resolveOpacity(0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                report.add(secondEntry);
                // (actual - 1) * actual is always even, so this divides by zero.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            return getRootView();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Decodes a string from the encoded character table into out[0].
    private static void decodeChars(int offset, char key, int length, Object[] out) {
        // IndexCounter only carries the loop index through both passes.
        IndexCounter counter = new IndexCounter();
        // Reads encodedChars[offset] through encodedChars[offset + length - 1]; a length of 0
        // yields an empty string.
        long[] decoded = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // The entry XOR the mask is cut to 16 bits first, then XORed as a long with index
            // times (mask XOR charKey) and with key; e.g. at index 0 the middle term vanishes,
            // leaving low16(entry XOR mask) XOR key.
            decoded[counter.index] = (char) (int) (encodedChars[counter.index + offset] ^ 0xadd14c9f32c5ac5cL)
                    ^ counter.index * (0xadd14c9f32c5ac5cL ^ charKey) ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            // Only the low 16 bits of each long survive the char cast.
            chars[counter.index] = (char) (int) decoded[counter.index];
            counter.index++;
        }
        out[0] = new String(chars);
    }

    // Decodes a string from encodedTextA by running differences.
    private static String decodeName(int seed, byte lengthCode, byte offsetCode) {
        // Each unit of lengthCode removes 8 bytes, e.g. lengthCode 2 gives 12; length must be
        // positive, since at zero the first write is out of range and below zero the array cannot
        // be created.
        int length = 28 - lengthCode * 8;
        int index = offsetCode + 4;
        byte[] source = encodedTextA;
        // The first byte is seed * 9 + 73; each later byte subtracts the next table entry,
        // starting at source[offsetCode + 5] because index is incremented before each write.
        int value = seed * 9 + 73;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = length + -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (++position == length) {
                // The hibyte constructor with 0 maps each byte to the char with that low byte, so
                // negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            value += -source[index];
        }
    }

    // Decodes a string from encodedTextD by running differences.
    private static String decodeText(byte lengthCode, int offsetCode, short seed) {
        // The first byte is seed * 34 + 65 and the length is 31 - lengthCode * 7; each later byte
        // subtracts the next entry, starting at source[offsetCode * 23 + 4].
        int value = seed * 34 + 65;
        int current = 31 - lengthCode * 7;
        byte[] source = encodedTextD;
        int index = offsetCode * 23 + 4;
        byte[] result = new byte[current];
        decode: {
            int delta;
            int position;
            int end;
            if (source == null) {
                delta = value;
                position = 0;
                end = current;
            } else {
                int first = 0;
                position = first + 1;
                result[first] = (byte) value;
                // A one-byte result stops right after the seed byte.
                if (position == end(current)) {
                    break decode;
                }
                delta = source[index];
                end = current;
                current = value;
            }
            while (true) {
                index++;
                int slot = position;
                current += -delta;
                position = slot + 1;
                result[slot] = (byte) current;
                if (position == end) {
                    break;
                }
                delta = source[index];
            }
        }
        return new String(result, 0);
    }

    /**
     * Identity helper: returns the length unchanged.
     */
    private static int end(int length) {
        return length;
    }

    // Decodes a string from the IconCompatParcelizer table by running differences into out[0].
    private static void decodeString(int start, short lengthCode, int seed, Object[] out) {
        // Reading starts at entry 41 - start; the first byte is seed + 97 and the length is
        // lengthCode * 7 + 16, e.g. lengthCode 0 gives 16 bytes.
        int index = 41 - start;
        byte[] source = IconCompatParcelizer;
        int value = seed + 97;
        int length = lengthCode * 7 + 16;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            index++;
            position = 0;
            value = value + length - 4;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[index];
            index++;
            position = next;
            // Each later byte adds the next table entry minus 4 to the previous byte, wrapping to
            // a byte when stored.
            value = value + delta - 4;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass the
        // compiler; the cast is erased and the original throwable is thrown unchanged, and the
        // declared return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
