/*
 * Defines a reader whose nested Impl guards a released flag: release throws once the flag is set,
 * and setReleased stores a new value only after a consistency check passes. The check uses a
 * result array and a long value held in static fields of a class found through ClassResolver. It
 * reuses them while they are fresh and otherwise recomputes them through methods looked up by
 * reflection under names built at runtime. The decodeChars, decodeString and decodeBytes helpers
 * build those class, field and method names from the static arrays. Any failure escapes unchecked
 * through sneakyThrow.
 */
package o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;

public abstract class ImageTypeReader {
    /**
     * The byte argument is ignored and construction goes through the private no-argument
     * constructor, so subclasses can be created only from this package.
     */
    ImageTypeReader(byte b) {
        this();
    }

    private ImageTypeReader() {
    }

    abstract void setReleased(boolean z);

    public abstract void release();

    public static final class Impl extends ImageTypeReader {
        public static final byte[] encodedBytes = {};
        public static final int stringSeed;
        private static byte[] encodedNames;
        public static final int checkValue;
        /**
         * Mixed into every character position by decodeChars.
         */
        private static long charKey;
        private static char[] encodedChars;
        /**
         * Volatile, so a value written by setReleased on one thread is seen by release on another.
         */
        private volatile boolean released;

        static {
            stringSeed = 215;
            encodedNames = new byte[]{};
            checkValue = 42;
            charKey = 3242171274573297242L;
            encodedChars = new char[]{};
        }

        public Impl() {
            super((byte) 0);
        }

        @Override
        public final void release() {
            // Only checks the flag; when it is false the call returns without changing any state.
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public final void setReleased(boolean z) {
            // Every throwable from the body, checked or not, goes through sneakyThrow, so the
            // method needs no throws clause.
            try {
                Object[] results;
                // Labeled blocks route control: leaving refresh leads to the recompute steps,
                // while leaving done skips them and goes straight to the result comparison.
                done: {
                    byte nameStart;
                    byte nameEnd;
                    refresh: {
                        // The stored results are reused unless the stored value is -1 or too old.
                        try {
                            // The resolve arguments add platform calls on zero or empty input,
                            // such as Color.green(0) and TextUtils.indexOf("", ""), to base
                            // numbers.
                            Class cacheClass = (Class) ClassResolver.resolve(130 - Color.green(0),
                                    TextUtils.lastIndexOf("", '0', 0) + 48, (char) (18488 - TextUtils.indexOf("", "")));
                            nameStart = (byte) 41;
                            byte nameMiddle = (byte) encodedBytes[46];
                            nameEnd = (byte) 49;
                            // A static long field is read with a null receiver; the value -1
                            // forces recomputation.
                            long storedValue = cacheClass.getField(decodeString(nameStart, nameMiddle, nameEnd)).getLong(null);
                            if (storedValue == -1L) {
                                break refresh;
                            }
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            // This is 1 minus the sign of the CPU time: a positive reading gives
                            // offset 0 and a zero reading gives 1.
                            int offset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            char key = (char) (38284 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            int length = 22 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] className = new Object[1];
                            decodeChars(offset, key, length, className);
                            Class<?> targetClass = Class.forName((String) className[0]);
                            int methodOffset = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            char methodKey = (char) (34776 - Color.red(0));
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int methodLength = 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            Object[] methodName = new Object[1];
                            decodeChars(methodOffset, methodKey, methodLength, methodName);
                            // For example, a stored value of 1000 gives a limit of 2887: a method
                            // result of 2500 keeps the cache, while 3000 forces a refresh.
                            if (storedValue + 1887L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class cacheClass = (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 130,
                                47 - Color.red(0), (char) (18488 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                        byte[] source = encodedBytes;
                        byte first = (byte) source[13];
                        // On the fresh path the cached Object[] is read from the same class, and
                        // the recompute steps are skipped.
                        results = (Object[]) cacheClass.getField(decodeString(first, (byte) (first | 0x2f), (byte) -source[17])).get(null);
                        break done;
                    }
                    int computed;
                    try {
                        // The first recompute step calls a static method that takes one Object,
                        // passing this Impl, and expects an Integer back.
                        Object[] args = {this};
                        byte classStart = (byte) (encodedNames[5] + 1);
                        byte classEnd = (byte) -encodedNames[5];
                        Object[] className = new Object[1];
                        decodeBytes(classStart, (byte) (classStart | 0xe), classEnd, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        byte methodStart = (byte) (encodedNames[5] + 1);
                        byte methodMiddle = (byte) encodedNames[5];
                        Object[] methodName = new Object[1];
                        decodeBytes(methodStart, methodMiddle, (byte) (methodMiddle + 1), methodName);
                        computed = (Integer) targetClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the called method, so the cause is
                        // rethrown in its place; a throwable without a cause is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The second step turns that int into the Object[] of results through a
                        // static method on the resolved class that takes an int.
                        Object[] args = {computed};
                        Class cacheClass = (Class) ClassResolver.resolve(130 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                47 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18488));
                        byte first = (byte) encodedBytes[34];
                        byte second = (byte) encodedBytes[13];
                        results = (Object[]) cacheClass.getMethod(decodeString(first, second, second), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheClass = (Class) ClassResolver.resolve(130 - (ViewConfiguration.getEdgeSlop() >> 16),
                            47 - TextUtils.indexOf("", ""), (char) (Drawable.resolveOpacity(0, 0) + 18488));
                    byte[] source = encodedBytes;
                    byte first = (byte) source[13];
                    // The new results are written back to the static field that the fresh path
                    // reads, so later calls can reuse them.
                    cacheClass.getField(decodeString(first, (byte) (first | 0x2f), (byte) -source[17])).set(null, results);
                    long current;
                    try {
                        // The same kind of no-argument method as in the freshness check supplies
                        // the value that the next check compares against.
                        int offset = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                        char key = (char) (38284 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int length = 21 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        Object[] className = new Object[1];
                        decodeChars(offset, key, length, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodOffset = Color.green(0) + 22;
                        char methodKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 34776);
                        int methodLength = Color.argb(0, 0, 0, 0) + 15;
                        Object[] methodName = new Object[1];
                        decodeChars(methodOffset, methodKey, methodLength, methodName);
                        current = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The current value is boxed and stored in the long field read at the top, so
                    // this value plus 1887 becomes the new staleness limit.
                    Long boxed = current;
                    int resolveFirst = ExpandableListView.getPackedPositionType(0L) + 130;
                    int resolveSecond = android.os.Process.getGidForName("") + 48;
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve(resolveFirst, resolveSecond,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18487)))
                            .getField(decodeString(nameStart, (byte) encodedBytes[46], nameEnd)).set(null, boxed);
                }
                // Both paths rely on this layout: elements 0 and 1 are int arrays whose first
                // entries must match, and element 2 is cast to String.
                int expected = ((int[]) results[1])[0];
                int actual = ((int[]) results[0])[0];
                if (actual != expected) {
                    new ArrayList<>().add((String) results[2]);
                    // A mismatch throws with the actual number as its message and leaves the flag
                    // unchanged.
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Reached only when both entries match, whether the results were reused or
                // recomputed.
                this.released = z;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Decodes a string from encodedChars and stores it in out[0].
        private static void decodeChars(int offset, char key, int length, Object[] out) {
            // IndexHolder's index field serves as the loop counter for both passes.
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                // Each value is the source char at index plus offset, XORed with a fixed constant,
                // then with the index times that constant XORed with charKey, and then with key.
                values[holder.index] = (char) (int) (encodedChars[holder.index + offset] ^ 0xadd14c9f32c5ac5cL)
                        ^ holder.index * (0xadd14c9f32c5ac5cL ^ charKey) ^ key;
                holder.index++;
            }
            char[] chars = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                // Only the low 16 bits of each long survive the cast back to char.
                chars[holder.index] = (char) (int) values[holder.index];
                holder.index++;
            }
            out[0] = new String(chars);
        }

        // Decodes a string from encodedBytes.
        private static String decodeString(short lengthArg, byte indexArg, short valueArg) {
            // All three arguments are offsets: 45 minus lengthArg gives the length, 50 minus
            // indexArg the start index, and valueArg plus 65 the first byte. For example,
            // lengthArg 41, as passed for the long field name, yields 4 bytes.
            int index = 50 - indexArg;
            int length = 45 - lengthArg;
            int value = valueArg + 65;
            byte[] source = encodedBytes;
            byte[] result = new byte[length];
            int pos;
            if (source == null) {
                pos = 0;
                value = value + -index - 14;
            } else {
                pos = 0;
            }
            while (true) {
                int next = pos + 1;
                result[pos] = (byte) value;
                // The index moves before each read, so the first source byte used is at the start
                // index plus 1; each later byte is the previous byte minus that source byte minus
                // 14.
                index++;
                if (next == length) {
                    // The String(byte[], int) constructor uses 0 as the high byte, so each byte
                    // becomes one char.
                    return new String(result, 0);
                }
                byte current = source[index];
                pos = next;
                value = value + -current - 14;
            }
        }

        // Decodes a string from encodedNames and stores it in out[0].
        private static void decodeBytes(short lengthArg, byte indexArg, int valueArg, Object[] out) {
            // The length is 3 times lengthArg plus 16, the start index is indexArg plus 4, and the
            // first byte is valueArg plus 105. Each later byte adds the next source byte plus 2,
            // so lengthArg 0 yields 16 bytes.
            int value = valueArg + 105;
            int index = indexArg + 4;
            int length = lengthArg * 3 + 16;
            byte[] source = encodedNames;
            byte[] result = new byte[length];
            int pos;
            if (source == null) {
                pos = 0;
                value = length + index + 2;
            } else {
                pos = 0;
            }
            while (true) {
                result[pos] = (byte) value;
                pos++;
                index++;
                if (pos == length) {
                    out[0] = new String(result, 0);
                    return;
                }
                value = value + source[index] + 2;
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
