/*
 * Immutable optional int with value equality: getNone returns one shared empty instance and of
 * wraps a present value. Before formatting, toString reads a state array and a timestamp from
 * static fields of classes returned by ClassLocator.find, and it reloads the state through
 * reflectively named methods when the stamp is -1 or too old, then writes both back. It then
 * compares the first ints of state[0] and state[1] and, on a mismatch, hands the state to two
 * further methods. Class, method and field names come from decryptStringA, decryptStringB,
 * decryptStringC and decodeStrings.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class OptionalIntValue {
    /**
     * Byte table read by decryptStringB; toString also takes key bytes from its indexes 5 and 9.
     */
    public static final byte[] stringDataA = new byte[]{};
    public static final int stringKeyA = 7;
    /**
     * Byte table read by decryptStringA; its index 14 supplies the key bytes that name both the
     * stamp field and the state field.
     */
    public static final byte[] stringDataB = new byte[]{};
    public static final int stringKeyB = 167;
    /**
     * Byte table read by decryptStringC; entries 9, 25 and 30 to 32 give the seeds, lengths and
     * offsets for the check class, check method and loader parameter type names.
     */
    private static byte[] stringDataC = new byte[]{};
    public static final int stringKeyC = 129;
    /**
     * Round keys for decodeStrings in masked form; each entry is XORed with a constant before use,
     * and decodeStrings reads entries 0 to 17.
     */
    private static int[] keyInts;

    static {
        initKeyInts();
    }

    /**
     * Shared empty instance; every getNone call returns this same object, while of allocates a new
     * one each time.
     */
    private static final OptionalIntValue NONE = new OptionalIntValue();
    public final boolean present;
    public final int value;

    private OptionalIntValue() {
        this.present = false;
        this.value = 0;
    }

    public static OptionalIntValue getNone() {
        return NONE;
    }

    private OptionalIntValue(int value) {
        this.present = true;
        this.value = value;
    }

    public static OptionalIntValue of(int value) {
        return new OptionalIntValue(value);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalIntValue)) {
            return false;
        }
        OptionalIntValue other = (OptionalIntValue) obj;
        // Two present values are equal only when their ints match; two empty values are always
        // equal, and an empty value never equals a present one.
        if (this.present && other.present) {
            if (this.value != other.value) {
                equal = false;
            }
            return equal;
        } else if (this.present != other.present) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Empty hashes to 0, the same as of(0); that collision is allowed because equal objects
        // still get equal hashes.
        return this.present ? this.value : 0;
    }

    @Override
    public final String toString() {
        // The outer try routes every throwable, checked or not, through sneakyThrow, so toString
        // needs no throws clause.
        try {
            Object[] state;
            // break refresh skips the cached read and reloads the state, while break cached skips
            // the reload and keeps the stored state; both paths reach the comparison below with
            // state set.
            cached: {
                refresh: {
                    // Reuse the stored state unless it is missing or its stamp has expired.
                    try {
                        int stampHolderId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 177;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // ClassLocator.find gets an id, a count and a char built from platform
                        // calls; the class it returns holds the static long stamp field whose name
                        // decryptStringA builds.
                        Class stampHolder = (Class) ClassLocator.find(stampHolderId,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 31,
                                (char) (View.MeasureSpec.getMode(0) + 14853));
                        byte stampKey = (byte) (stringDataB[14] + 1);
                        long storedStamp = stampHolder.getField(decryptStringA(stampKey, (byte) stampKey,
                                (byte) -stringDataB[14])).getLong(null);
                        // A stamp of -1 means no state has been stored yet, so the state must be
                        // loaded.
                        if (storedStamp == -1L) {
                            break refresh;
                        }
                        int[] encodedSourceClass = {};
                        int sourceClassLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 22;
                        Object[] sourceClassName = new Object[1];
                        decodeStrings(encodedSourceClass, sourceClassLength, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        int[] encodedSourceMethod = {};
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int sourceMethodLength = 16 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                        Object[] sourceMethodName = new Object[1];
                        decodeStrings(encodedSourceMethod, sourceMethodLength, sourceMethodName);
                        // The current time comes from a static no-argument method named by
                        // decodeStrings, and a stamp more than 1946 behind forces a reload. For
                        // example, stored 1000 and current 3000 give 2946 < 3000, so it reloads;
                        // current 2946 keeps the cached state.
                        if (storedStamp + 1946L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Cached path: the state array is read from a static field of the holder
                    // class, named from the same key bytes that the reload path uses when writing
                    // it.
                    Class stateHolder = (Class) ClassLocator.find(ExpandableListView.getPackedPositionGroup(0L)
                            + 177, 32 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (14853 - (ViewConfiguration.getLongPressTimeout() >> 16)));
                    byte stateKey = (byte) -stringDataB[14];
                    byte stateKeyCopy = (byte) stateKey;
                    state = (Object[]) stateHolder.getField(decryptStringA(stateKey, stateKeyCopy,
                            (byte) (stateKeyCopy - 1))).get(null);
                    break cached;
                }
                // Reload path: a Context comes from a static no-argument method of a class named
                // by decodeStrings and is then narrowed to its application context.
                int[] encodedContextClass = {};
                int contextClassLength = TextUtils.indexOf("", '0') + 27;
                Object[] contextClassName = new Object[1];
                decodeStrings(encodedContextClass, contextClassLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] encodedContextMethod = {};
                int contextMethodLength = 18 - Color.argb(0, 0, 0, 0);
                Object[] contextMethodName = new Object[1];
                decodeStrings(encodedContextMethod, contextMethodLength, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the value is formatted at once; no state or stamp is written,
                // so the next call tries the reload again.
                if (context == null) {
                    return present ? String.format("OptionalInt[%s]", Integer.valueOf(value))
                            : "OptionalInt.empty";
                }
                int checkValue;
                // The check method takes one Object and is passed this; its Integer result becomes
                // checkValue.
                try {
                    Object[] checkArgs = {this};
                    byte classSeed = (byte) -stringDataC[32];
                    byte classLength = (byte) stringDataC[9];
                    byte classOffset = (byte) stringDataC[25];
                    Object[] checkClassName = new Object[1];
                    decryptStringC(classSeed, classLength, classOffset, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodSeed = (byte) (stringDataC[30] + 1);
                    byte methodLength = (byte) stringDataC[9];
                    byte methodOffset = (byte) -stringDataC[31];
                    Object[] checkMethodName = new Object[1];
                    decryptStringC(methodSeed, methodLength, methodOffset, checkMethodName);
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The loader method is looked up by its exact parameter types, a class named by
                // decryptStringC followed by two ints, and is called with the Context, checkValue
                // and 4; it returns the new state array.
                try {
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = checkValue;
                    loadArgs[0] = context;
                    byte loaderKey = (byte) stringDataA[5];
                    Class<?> loaderClass = Class.forName(decryptStringB(loaderKey, (byte) loaderKey, (byte) stringDataA[9]));
                    byte loaderMethodKey = (byte) stringDataA[9];
                    String loaderMethod = decryptStringB(loaderMethodKey, (byte) loaderMethodKey, (byte) stringDataA[5]);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) stringDataC[25];
                    byte typeLength = (byte) typeSeed;
                    Object[] typeName = new Object[1];
                    decryptStringC(typeSeed, typeLength, (byte) (typeLength | 0x25), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fresh state is written to the same static field that the cached path reads.
                Class stateHolder = (Class) ClassLocator.find(176
                        - TextUtils.lastIndexOf("", '0'), 32 - View.MeasureSpec.getSize(0),
                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14853));
                byte stateKey = (byte) -stringDataB[14];
                byte stateKeyCopy = (byte) stateKey;
                stateHolder.getField(decryptStringA(stateKey, stateKeyCopy, (byte) (stateKeyCopy - 1))).set(null, state);
                // The stamp comes from a static no-argument method named by decodeStrings and is
                // stored as a Long in the stamp field that the age test reads.
                long currentStamp;
                try {
                    int[] encodedStampClass = {};
                    int stampClassLength = TextUtils.getOffsetAfter("", 0) + 22;
                    Object[] stampClassName = new Object[1];
                    decodeStrings(encodedStampClass, stampClassLength, stampClassName);
                    Class<?> stampClass = Class.forName((String) stampClassName[0]);
                    int[] encodedStampMethod = {};
                    int stampMethodLength = 14 - android.os.Process.getGidForName("");
                    Object[] stampMethodName = new Object[1];
                    decodeStrings(encodedStampMethod, stampMethodLength, stampMethodName);
                    currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = currentStamp;
                Class stampHolder = (Class) ClassLocator.find(177
                        - TextUtils.getOffsetAfter("", 0), Gravity.getAbsoluteGravity(0, 0) + 32,
                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 14853));
                byte[] stampData = stringDataB;
                byte stampKey = (byte) (stampData[14] + 1);
                stampHolder.getField(decryptStringA(stampKey, (byte) stampKey, (byte) -stampData[14])).set(null, boxedStamp);
            }
            // state[0] and state[1] must each be int arrays with at least one entry, and only
            // their first ints are compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch the whole state array goes to two static methods, each taking
                // Object[] and found on a class returned by ClassLocator.find; their results are
                // collected in list before the call below.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] reportArgs = {state};
                    int reporterId = View.resolveSizeAndState(0, 0, 0) + 1447;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    firstResult = ((Class) ClassLocator.find(reporterId,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 24,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] reportArgs = {state};
                    secondResult = ((Class) ClassLocator.find(KeyEvent.getDeadChar(0, 0) + 1447,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 25,
                            (char) TextUtils.getOffsetAfter("", 0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // (actual - 1) * actual is always even, so this divides by zero.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Normal result: of(5) prints OptionalInt[5], and an empty value prints
            // OptionalInt.empty.
            return present ? String.format("OptionalInt[%s]", Integer.valueOf(value))
                    : "OptionalInt.empty";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from pairs of ints with a 16-round Feistel cipher keyed by keyInts.
    private static void decodeStrings(int[] encoded, int length, Object[] result) {
        // Each pair of ints forms one 64-bit block, with the first int as left and the second as
        // right after a split into 16-bit chars and back. Sixteen rounds XOR left with a round
        // key, XOR right with sBox(left) and swap the halves; an extra swap and XORs with keys 16
        // and 17 finish the block, which yields four chars. encoded needs an even length and the
        // keys need at least 18 entries.
        BlockCipher cipher = new BlockCipher();
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        int[] keys = keyInts;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int i = 0; i < count; i++) {
                // The int is widened with sign extension, XORed with the long and cast back, so
                // only the low 32 bits of the constant affect the result.
                unmasked[i] = (int) (keys[i] ^ 0xfd2d3f2042b4dc65L);
            }
            keys = unmasked;
        }
        int[] roundKeys = (int[]) keys.clone();
        cipher.index = 0;
        while (cipher.index < encoded.length) {
            block[0] = (char) (encoded[cipher.index] >> 16);
            block[1] = (char) encoded[cipher.index];
            block[2] = (char) (encoded[cipher.index + 1] >> 16);
            block[3] = (char) encoded[cipher.index + 1];
            cipher.left = (block[0] << 16) + block[1];
            cipher.right = (block[2] << 16) + block[3];
            // Key order is reversed before each block and restored after it, so every block runs
            // the rounds with keys taken last to first, and the next block starts from the
            // original order.
            BlockCipher.reverse(roundKeys);
            for (int round = 0; round < 16; round++) {
                cipher.left ^= roundKeys[round];
                cipher.right = BlockCipher.sBox(cipher.left) ^ cipher.right;
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
            }
            int swap = cipher.left;
            cipher.left = cipher.right;
            cipher.right = swap;
            cipher.right ^= roundKeys[16];
            cipher.left ^= roundKeys[17];
            int leftHalf = cipher.left;
            int rightHalf = cipher.right;
            block[0] = (char) (cipher.left >>> 16);
            block[1] = (char) cipher.left;
            block[2] = (char) (cipher.right >>> 16);
            block[3] = (char) cipher.right;
            BlockCipher.reverse(roundKeys);
            chars[cipher.index << 1] = block[0];
            chars[(cipher.index << 1) + 1] = block[1];
            chars[(cipher.index << 1) + 2] = block[2];
            chars[(cipher.index << 1) + 3] = block[3];
            cipher.index += 2;
        }
        // length trims the decoded chars: six ints give 12 chars, and length 10 keeps the first
        // 10; a length above twice encoded.length throws.
        result[0] = new String(chars, 0, length);
    }

    // Builds a string from running sums over stringDataB.
    private static String decryptStringA(byte seed, int offsetKey, int lengthKey) {
        // Reading starts at data index offsetKey*27+4 with a first byte of 82-seed*9, and each
        // further byte adds the next table byte to the running total. For seed, offsetKey and
        // lengthKey all 0 the result has 20 chars, the first being 82. new String(bytes, 0) maps
        // each byte to a char from 0 to 255.
        int index = offsetKey * 27 + 4;
        int length = lengthKey * 8 + 20;
        byte[] data = stringDataB;
        int current = 82 - seed * 9;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            current += index;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            int next = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            current += data[index];
            index++;
            pos = next;
        }
    }

    // Builds a string from running differences over stringDataA.
    private static String decryptStringB(int offsetKey, short lengthKey, byte startKey) {
        // Output length is 50-lengthKey*19, the first byte is startKey*34+65, and each later byte
        // is the previous one minus the table byte minus 2, reading from index offsetKey*49+4.
        // With lengthKey 1, startKey 0 and offsetKey 0 that gives 31 bytes: 65, then 63-data[4],
        // and so on.
        int current = offsetKey * 49 + 4;
        int length = 50 - lengthKey * 19;
        int start = startKey * 34 + 65;
        byte[] data = stringDataA;
        byte[] out = new byte[length];
        int last = length - 1;
        done: {
            int delta;
            int pos;
            int index;
            if (data == null) {
                delta = last;
                pos = 0;
                index = current;
            } else {
                pos = 0;
                index = current;
                current = start;
                out[pos] = (byte) current;
                if (pos == last) {
                    break done;
                }
                pos++;
                delta = data[index];
            }
            while (true) {
                current = current + -delta - 2;
                index++;
                out[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                pos++;
                delta = data[index];
            }
        }
        return new String(out, 0);
    }

    static void initKeyInts() {
        keyInts = new int[]{};
    }

    // Builds a string from running differences over stringDataC.
    private static void decryptStringC(byte seed, short lengthKey, byte offsetKey, Object[] result) {
        // Length is 23-lengthKey*7, the first byte is seed+97, and each later byte subtracts the
        // table byte (from index 41-offsetKey onward) plus 4. With lengthKey 0 and seed 0 that
        // gives 23 bytes starting with 97, then 93 minus that table entry. The string goes into
        // result[0] rather than being returned.
        int length = 23 - lengthKey * 7;
        byte[] data = stringDataC;
        int current = seed + 97;
        int index = 41 - offsetKey;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            current = length - index - 4;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) current;
            if (++pos == length) {
                result[0] = new String(out, 0);
                return;
            }
            current = current - data[index] - 4;
            index++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any throwable, checked or not, is rethrown as it is;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
