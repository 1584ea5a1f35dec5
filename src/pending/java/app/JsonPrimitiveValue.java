/*
 * Wraps one JSON primitive (a String, Number or Boolean) and converts it on demand to boolean,
 * number, string, long or int. Equality and hashing compare integral numbers by long value and
 * other numbers by double value. Whether the value counts as a number is answered by isLazyNumber,
 * which first loads classes and members reflectively, using names built by decodeString and
 * decodeName. It reuses or recomputes a static pair of int arrays and throws if their first
 * elements differ. getAsString, getAsLong and getAsInt all call isLazyNumber, so every one of
 * those conversions runs that reflective step.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

import o.DirectExecutor;
import o.OutOfQuotaPolicy;
import o.WorkDatabase_Impl;

public final class JsonPrimitiveValue extends JsonValue {
    public static final int seedA = 89;
    public static final int readOffset = 210;
    public static final byte[] scrambledBytes = {};
    private static byte[] encodedBytes = {};
    private static char[] charTable = {};
    private static int keySeed = 1708280459;
    private static boolean useFirstMode = true;
    private static boolean useSecondMode = true;
    /**
     * Holds exactly what one of the three constructors received; null is not rejected, and
     * hashCode and equals handle that case.
     */
    public final Object value;

    public JsonPrimitiveValue(String string) {
        value = string;
    }

    public JsonPrimitiveValue(Number number) {
        value = number;
    }

    public JsonPrimitiveValue(Boolean bool) {
        value = bool;
    }

    public final boolean isBoolean() {
        return value instanceof Boolean;
    }

    @Override
    public final boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Non-Boolean values go through getAsString and Boolean.parseBoolean, which accepts only
        // "true" in any case, so a Number 1 becomes "1" and yields false.
        return Boolean.parseBoolean(getAsString());
    }

    // Runs a reflective integrity check before reporting whether the value is a number.
    public final boolean isLazyNumber() {
        // Reuses a stored Object[] while a stored long is still current; otherwise it rebuilds and
        // stores both, then compares two ints taken from the result.
        try {
            Object[] checkResult;
            resolved: {
                recompute: {
                    try {
                        long storedValue = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130
                                - ExpandableListView.getPackedPositionGroup(0L), 47 - TextUtils.indexOf("", "", 0),
                                (char) (18488 - (ViewConfiguration.getTouchSlop() >> 8))))
                                .getField(decodeName((byte) -scrambledBytes[15], (byte) scrambledBytes[6],
                                        (byte) scrambledBytes[4])).getLong(null);
                        // A stored value of -1 always jumps to the recompute path after the inner
                        // block.
                        if (storedValue == -1L) {
                            break recompute;
                        }
                        byte[] classIndices = {};
                        float maxVolume = AudioTrack.getMaxVolume();
                        int classOffset = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        Object[] className = new Object[1];
                        decodeString(null, classIndices, null, classOffset, className);
                        Class<?> decodedClass = Class.forName((String) className[0]);
                        byte[] methodIndices = {};
                        int methodOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                        Object[] methodName = new Object[1];
                        decodeString(null, methodIndices, null, methodOffset, methodName);
                        // The stored long is stale once it plus 1879 falls below the value the
                        // decoded method returns: stored 1000 with current 3000 gives 2879 < 3000
                        // and recomputes; with current 2500 the cached array is reused.
                        if (storedValue + 1879L < ((Long) decodedClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any failure while reading or comparing becomes a bare RuntimeException
                        // with no cause attached.
                        throw new RuntimeException();
                    }
                    // Fresh path: reads the previously stored Object[] from a static field and
                    // skips straight to the comparison.
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130
                            - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            47 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) (ExpandableListView.getPackedPositionType(0L) + 18488));
                    byte[] nameBytes = scrambledBytes;
                    checkResult = (Object[]) holder.getField(decodeName((byte) -nameBytes[18], (byte) nameBytes[7],
                            (byte) nameBytes[6])).get(null);
                    break resolved;
                }
                byte[] classIndices = {};
                int classOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
                Object[] className = new Object[1];
                decodeString(null, classIndices, null, classOffset, className);
                Class<?> decodedClass = Class.forName((String) className[0]);
                byte[] methodIndices = {};
                int methodOffset = TextUtils.getTrimmedLength("") + 127;
                Object[] methodName = new Object[1];
                decodeString(null, methodIndices, null, methodOffset, methodName);
                // The decoded method is a static no-argument call returning a Context; its
                // application context is used when present.
                Context context = (Context) decodedClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context, nothing is computed or stored and only the type test is
                    // answered.
                    return value instanceof Number;
                }
                int checkArgument;
                try {
                    Object[] arguments = {this};
                    // The helper class and method names are decoded from encodedBytes, using
                    // element 5 as both base and start; the helper receives this object and
                    // returns the int argument for the next call.
                    byte first = (byte) (encodedBytes[5] - 1);
                    byte length = (byte) first;
                    Object[] helperClassName = new Object[1];
                    decode(first, length, (byte) (length | 0xe), helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte base = (byte) encodedBytes[5];
                    byte start = (byte) -encodedBytes[5];
                    Object[] helperMethodName = new Object[1];
                    decode(base, (byte) (base - 1), start, helperMethodName);
                    checkArgument = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflective invoke wraps the callee's exception, so the cause is rethrown to
                    // surface the original failure; a throwable without a cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = checkArgument;
                    arguments[0] = context;
                    // Calls a static (Context, int) method whose Object[] result becomes
                    // checkResult for this call.
                    checkResult = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130 - Color.green(0),
                            TextUtils.indexOf("", "") + 47,
                            (char) (18488 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getMethod(decodeName((byte) 26, (byte) scrambledBytes[30], (byte) -scrambledBytes[59]),
                                    Context.class, int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130
                        - (android.os.Process.myTid() >> 22), 47 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) (18488 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)));
                byte[] nameBytes = scrambledBytes;
                // Stores the new result in the same field the fresh path reads, so later calls
                // within the window skip the recompute.
                holder.getField(decodeName((byte) -nameBytes[18], (byte) nameBytes[7], (byte) nameBytes[6]))
                        .set(null, checkResult);
                long currentValue;
                try {
                    byte[] sourceIndices = {};
                    int sourceOffset = 127 - ExpandableListView.getPackedPositionType(0L);
                    Object[] sourceName = new Object[1];
                    decodeString(null, sourceIndices, null, sourceOffset, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    byte[] getterIndices = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int getterOffset = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] getterName = new Object[1];
                    decodeString(null, getterIndices, null, getterOffset, getterName);
                    // Reads the current long again; it is stored below as the new reference point
                    // for the staleness test.
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                int holderFirst = TextUtils.lastIndexOf("", '0') + 131;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class valueHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(holderFirst,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 47,
                        (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                        + 18488));
                byte[] fieldBytes = scrambledBytes;
                valueHolder.getField(decodeName((byte) -fieldBytes[15], (byte) fieldBytes[6], (byte) fieldBytes[4]))
                        .set(null, boxedValue);
            }
            // checkResult must hold int arrays at indices 0 and 1, each at least one element long;
            // only their first elements are compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new DirectExecutor(actual, expected, 4);
                // When the values differ this never returns normally. A negative actual fails at
                // allocation; otherwise actual*(actual-1) is even, so the index is -1. With actual
                // 3, 3*2%2-1 = -1, and the array access throws before the Toast is made.
                int[] trap = new int[actual];
                int lastIndex = actual - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
            }
            return value instanceof Number;
        } catch (Throwable thrown) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Number getAsNumber() {
        // A String value becomes a LazilyParsedNumber that keeps the text and parses it when a
        // numeric method is called. A Boolean value makes the cast below throw ClassCastException.
        if (this.value instanceof String) {
            return new LazilyParsedNumber((String) this.value);
        }
        return (Number) this.value;
    }

    public final boolean isString() {
        return value instanceof String;
    }

    @Override
    public final String getAsString() {
        // Numbers print through their own toString, so Integer 5 gives "5". A lazily parsed number
        // returns its original text.
        if (isLazyNumber()) {
            return getAsNumber().toString();
        }
        final Object object = this.value;
        if (object instanceof Boolean) {
            return ((Boolean) object).toString();
        }
        return (String) object;
    }

    @Override
    public final long getAsLong() {
        // Non-numeric values are parsed from text, so "12" gives 12, while a Boolean's "true"
        // throws NumberFormatException. getAsInt follows the same pattern.
        return isLazyNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public final int getAsInt() {
        return isLazyNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public final int hashCode() {
        // Only reachable through a null passed to a constructor; every null-valued primitive
        // hashes to 31.
        if (value == null) {
            return 31;
        }
        long bits;
        // Integral types hash by long value, so Integer 1 and Long 1 both give 1 ^ (1 >>> 32) = 1,
        // matching equals. Other numbers fold the bits of their double.
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else {
            Object object = value;
            if (!(object instanceof Number)) {
                // Strings and Booleans keep their own hash codes.
                return object.hashCode();
            }
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (bits ^ bits >>> 32);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final JsonPrimitiveValue other = (JsonPrimitiveValue) obj;
        final Object ownValue = this.value;
        if (ownValue == null) {
            return other.value == null;
        }
        // Mixed integral types compare by long value, so Byte 7 equals Long 7.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Unless both sides are numbers, plain equals decides, so String "1" never equals Integer
        // 1.
        if (!(ownValue instanceof Number) || !(other.value instanceof Number)) {
            return ownValue.equals(other.value);
        }
        final double doubleValue = getAsNumber().doubleValue();
        final double otherDoubleValue = other.getAsNumber().doubleValue();
        if (doubleValue != otherDoubleValue) {
            // Unequal doubles still count as equal when both are NaN, which == alone would reject.
            return Double.isNaN(doubleValue) && Double.isNaN(otherDoubleValue);
        }
        return true;
    }

    private static boolean isIntegral(final JsonPrimitiveValue primitive) {
        final Object obj = primitive.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        final Number number = (Number) obj;
        // BigDecimal, Double, Float and LazilyParsedNumber are not integral here, so they take the
        // double path in equals and hashCode.
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    // Builds a string from encodedBytes into out[0].
    private static void decode(int base, byte length, byte start, Object[] out) {
        // Produces length*2+16 bytes. The first is 106 minus base, and each next one is the
        // previous minus the next source byte plus 2, reading from index start+5. Base 6 gives
        // 100, and a following source byte of 3 gives 99. Each byte becomes one char with a zero
        // high byte.
        byte[] source = encodedBytes;
        int index = start + 4;
        int current = 106 - base;
        int size = length * 2 + 16;
        byte[] result = new byte[size];
        int position = -1;
        int last = size - 1;
        if (source == null) {
            current = current - last + 2;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) current;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            current = current - source[index] + 2;
        }
    }

    // Maps the given indices through the unmasked charTable in reverse order into out[0].
    private static void decodeString(char[] charIndices, byte[] byteIndices, int[] intIndices, int offset, Object[] out) {
        // The cursor's read field holds the output length and AudioAttributesCompatParcelizer the
        // loop position.
        OutOfQuotaPolicy cursor = new OutOfQuotaPolicy();
        char[] table = charTable;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int index = 0; index < length; index++) {
                // The cast to char keeps only the low 16 bits of each XOR, so only those bits of
                // the constant affect the table.
                unmasked[index] = (char) (int) (table[index] ^ 0x1edd64f965d24a88L);
            }
            table = unmasked;
        }
        // The cast to int keeps the low 32 bits of the XOR with keySeed; that key is subtracted
        // from every looked-up char.
        int key = (int) (0x1edd64f965d24a88L ^ keySeed);
        // The first mode reads byteIndices last to first and adds offset before the table lookup.
        // With indices {2, 5} and offset 127, the output starts with table[132]-key, then
        // table[129]-key. The other two modes subtract offset instead.
        if (useFirstMode) {
            cursor.read = byteIndices.length;
            char[] result = new char[cursor.read];
            cursor.AudioAttributesCompatParcelizer = 0;
            while (cursor.AudioAttributesCompatParcelizer < cursor.read) {
                result[cursor.AudioAttributesCompatParcelizer] = (char) (table[byteIndices[cursor.read - 1
                        - cursor.AudioAttributesCompatParcelizer] + offset] - key);
                cursor.AudioAttributesCompatParcelizer++;
            }
            out[0] = new String(result);
            return;
        }
        // Reached only when useFirstMode is false; charIndices is then used the same way.
        if (useSecondMode) {
            cursor.read = charIndices.length;
            char[] result = new char[cursor.read];
            cursor.AudioAttributesCompatParcelizer = 0;
            while (cursor.AudioAttributesCompatParcelizer < cursor.read) {
                result[cursor.AudioAttributesCompatParcelizer] = (char) (table[charIndices[cursor.read - 1
                        - cursor.AudioAttributesCompatParcelizer] - offset] - key);
                cursor.AudioAttributesCompatParcelizer++;
            }
            out[0] = new String(result);
            return;
        }
        // Final fallback when neither flag is set, reading intIndices.
        cursor.read = intIndices.length;
        char[] result = new char[cursor.read];
        cursor.AudioAttributesCompatParcelizer = 0;
        while (cursor.AudioAttributesCompatParcelizer < cursor.read) {
            result[cursor.AudioAttributesCompatParcelizer] = (char) (table[intIndices[cursor.read - 1
                    - cursor.AudioAttributesCompatParcelizer] - offset] - key);
            cursor.AudioAttributesCompatParcelizer++;
        }
        out[0] = new String(result);
    }

    // Builds a member name from scrambledBytes.
    private static String decodeName(int start, short length, byte base) {
        // Produces 31-length bytes. The first is 82 minus base, and each next one is the previous
        // plus the next source byte plus 2, from index start+5. Unlike decode, steps are added, so
        // length 20 gives an 11-character name.
        int index = start + 4;
        int current = 82 - base;
        int size = 31 - length;
        byte[] source = scrambledBytes;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            position = 0;
            current = last + current + 2;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) current;
            if (position == last) {
                return new String(result, 0);
            }
            byte step = source[index];
            position++;
            current = current + step + 2;
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged. The RuntimeException
     * return type lets callers write throw sneakyThrow(e) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
