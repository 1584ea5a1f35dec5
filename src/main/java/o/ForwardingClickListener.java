/*
 * Forwards each click to a ClickCallback, but first runs a check on a pair of counters held in a
 * static field of a class obtained through ClassResolver. When a stored long stamp is set and
 * recent, onClick reuses the stored counters. Otherwise it builds a fresh pair from a reflectively
 * created instance and a static method result, then stores the pair and a new stamp. The two
 * counters are then compared. decodeString and decodeName build the class, method and field names
 * for these reflective lookups from the static tables encodedChars and STRING_DATA, and throwables
 * escaping the body are rethrown unchecked through sneakyThrow.
 */
package o;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

public final class ForwardingClickListener implements View.OnClickListener {
    /**
     * Byte table read by decodeName; its element 6 also supplies the seeds that onClick passes to
     * decodeName.
     */
    public static final byte[] STRING_DATA = {};
    public static final int DECODE_SEED = 249;
    /**
     * Character pool that decodeString unmasks and slices for every string it builds.
     */
    private static char[] encodedChars = {};
    /**
     * Receives handleClick once the counter comparison has run.
     */
    private ClickCallback debugListener;

    /**
     * Writes one string into result[0] from a slice of encodedChars described by spec: spec[0] is
     * the start offset, spec[1] the length, spec[2] a subtracted shift and spec[3] a rotation. The
     * steps run in a fixed order (unmask, slice, optional flag-driven delta decode, rotate,
     * optional reverse, shift), so reordering them changes the output.
     */
    private static void decodeString(int[] spec, byte[] flags, boolean reverse, Object[] result) {
        IndexHolder cursor = new IndexHolder();
        int offset = spec[0];
        int length = spec[1];
        int shift = spec[2];
        int rotation = spec[3];
        char[] source = encodedChars;
        if (source != null) {
            int sourceLength = source.length;
            char[] unmasked = new char[sourceLength];
            for (int i = 0; i < sourceLength; i++) {
                // XOR with a long constant followed by narrowing through int to char keeps only
                // the low 16 bits of the result.
                unmasked[i] = (char) (int) (source[i] ^ 0x4977acbae99d644cL);
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            cursor.index = 0;
            char previous = '\0';
            while (cursor.index < length) {
                if (flags[cursor.index] == 1) {
                    // Each output char is twice the input char, plus one when its flag is 1, minus
                    // the previous output char; for example, input 5 with flag 1 after a previous
                    // output of 3 gives 10 + 1 - 3 = 8.
                    decoded[cursor.index] = (char) ((chars[cursor.index] << 1) + 1 - previous);
                } else {
                    decoded[cursor.index] = (char) ((chars[cursor.index] << 1) - previous);
                }
                previous = decoded[cursor.index];
                cursor.index++;
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Left-rotates by rotation places: with length 5 and rotation 2, the input abcde
            // becomes cdeab.
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = chars[length - cursor.index - 1];
                cursor.index++;
            }
            chars = reversed;
        }
        // The shift runs last, after any reversal, and subtracts the same spec[2] value from every
        // char.
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                chars[cursor.index] = (char) (chars[cursor.index] - spec[2]);
                cursor.index++;
            }
        }
        result[0] = new String(chars);
    }

    /**
     * Builds a string of 20 - lengthSeed*15 bytes. The first byte is 119 - valueSeed*46, and each
     * later byte subtracts the next STRING_DATA entry from the running value, starting at index 23
     * - offsetSeed*19. With lengthSeed 1 the string has 5 bytes, and the loop returns after
     * writing out[4]. The String(byte[], int) constructor uses high byte 0, so each byte becomes
     * the char with those low 8 bits.
     */
    private static String decodeName(short valueSeed, byte lengthSeed, short offsetSeed) {
        int length = 20 - lengthSeed * 15;
        byte[] data = STRING_DATA;
        int offset = 22 - offsetSeed * 19;
        int value = 119 - valueSeed * 46;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value += -offset;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            offset++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            value += -data[offset];
        }
    }

    public ForwardingClickListener(ClickCallback debugListener) {
        this.debugListener = debugListener;
    }

    @Override
    public final void onClick(View view) {
        try {
            Object[] counters;
            cached: {
                // Uses the stored counters unless the stored stamp is unset or stale.
                refresh: {
                    try {
                        Class holder = (Class) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 103,
                                3 - TextUtils.getOffsetBefore("", 0), (char) (android.os.Process.myPid() >> 22));
                        byte seed = (byte) STRING_DATA[6];
                        long lastStamp = holder.getField(decodeName(seed, (byte) (seed - 1), (byte) STRING_DATA[6]))
                                .getLong(null);
                        // A stored stamp of -1 means none has been recorded, so control leaves the
                        // refresh block and the counters are rebuilt.
                        if (lastStamp == -1L) {
                            break refresh;
                        }
                        int[] classSpec = {};
                        byte[] classFlags = {};
                        Object[] className = new Object[1];
                        decodeString(classSpec, classFlags, false, className);
                        Class<?> stampClass = Class.forName((String) className[0]);
                        int[] methodSpec = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        decodeString(methodSpec, methodFlags, true, methodName);
                        // The stored counters are reused only while the current value returned by
                        // the reflectively called static method is at most 2015 above the stored
                        // stamp; past that, the counters are rebuilt.
                        if (lastStamp + 2015L < ((Long) stampClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the stamp check surfaces as a bare
                        // RuntimeException with no cause or message.
                        throw new RuntimeException();
                    }
                    int classIndex = 102 - MotionEvent.axisFromString("");
                    int classLength = 3 - TextUtils.getTrimmedLength("");
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class holder = (Class) ClassResolver.resolve(classIndex, classLength,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                    byte[] data = STRING_DATA;
                    byte valueSeed = (byte) (data[6] - 1);
                    byte lengthSeed = (byte) data[6];
                    // Reuse path: the counter array is read from a static field and control jumps
                    // past the rebuild code.
                    counters = (Object[]) holder.getField(decodeName(valueSeed, lengthSeed, (byte) (lengthSeed - 1)))
                            .get(null);
                    break cached;
                }
                Object instance;
                try {
                    int classIndex = 209 - Color.red(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Rebuild path: a no-argument constructor of a resolved class creates the
                    // instance that is then passed to the static method below.
                    instance = ((Class) ClassResolver.resolve(classIndex,
                            31 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (char) (15544 - (android.os.Process.myTid() >> 22)))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps failures, for example in InvocationTargetException;
                    // rethrowing getCause reports the underlying throwable instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] arguments = {instance};
                    Class holder = (Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0)
                            + 103, TextUtils.lastIndexOf("", '0', 0) + 4, (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte seed = (byte) STRING_DATA[6];
                    // The static method is looked up by a decoded name and a resolved parameter
                    // class, and its Integer result becomes the expected counter value.
                    expectedValue = (Integer) holder.getMethod(decodeName(seed, (byte) (seed - 1), (byte) STRING_DATA[6]),
                            (Class) ClassResolver.resolve(View.combineMeasuredStates(0, 0)
                            + 106, (ViewConfiguration.getTapTimeout() >> 16) + 24,
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6))).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each counter is a one-element int array, a mutable cell that code holding the
                // stored array can change in place; index 0 starts at 0 and index 1 holds the
                // expected value.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = expectedValue;
                Class holder = (Class) ClassResolver.resolve(103 - View.MeasureSpec.getMode(0),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3, (char) Color.argb(0, 0, 0, 0));
                byte[] data = STRING_DATA;
                byte valueSeed = (byte) (data[6] - 1);
                byte lengthSeed = (byte) data[6];
                // The new counters are stored before the stamp is computed, so a failure in the
                // stamp lookup leaves new counters paired with the old stamp.
                holder.getField(decodeName(valueSeed, lengthSeed, (byte) (lengthSeed - 1))).set(null, counters);
                long currentStamp;
                try {
                    int[] classSpec = {};
                    byte[] classFlags = {};
                    Object[] className = new Object[1];
                    decodeString(classSpec, classFlags, false, className);
                    Class<?> stampClass = Class.forName((String) className[0]);
                    int[] methodSpec = {};
                    byte[] methodFlags = {};
                    Object[] methodName = new Object[1];
                    decodeString(methodSpec, methodFlags, true, methodName);
                    currentStamp = ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = currentStamp;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class stampHolder = (Class) ClassResolver.resolve(103
                        - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        3 - TextUtils.getOffsetBefore("", 0), (char) (-16777216 - Color.rgb(0, 0, 0)));
                byte[] stampData = STRING_DATA;
                byte stampSeed = (byte) stampData[6];
                // Records the current stamp so that later clicks within the 2015 window take the
                // reuse path.
                stampHolder.getField(decodeName(stampSeed, (byte) (stampSeed - 1), (byte) stampData[6])).set(null, stamp);
            }
            // Both paths arrive here with counters set, either read from storage or freshly built.
            int expected = ((int[]) counters[1])[0];
            int current = ((int[]) counters[0])[0];
            // Deliberately fails when the counters differ.
            if (current != expected) {
                new ValueMismatch(current, expected, 4096);
                int[] values = new int[current];
                int lastIndex = current - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[current * lastIndex % 2 - 1], 1).show();
            }
            // The callback runs only after the counter comparison, and a null debugListener fails
            // at this call.
            debugListener.handleClick();
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables from the reflective calls escape onClick, which
            // declares none, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original throwable is thrown
     * as is; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
