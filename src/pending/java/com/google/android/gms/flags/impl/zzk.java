/*
 * Loads a flag array through reflection and caches it, with a long stamp, in static fields of a
 * class obtained from ClassResolver. The cached array is reused unless the stored stamp is -1 or
 * has fallen more than 1935 behind a value returned by a reflectively invoked static method. On
 * reload, a helper computes an int from this instance, a static loader turns it into the array,
 * and the array and a fresh stamp are written back. The first ints of flags[0] and flags[1] must
 * match, otherwise a MismatchReport is built and the call fails; on success the flags preferences
 * are returned.
 */
package com.google.android.gms.flags.impl;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import support.ClassResolver;
import support.DecodeState;
import support.MismatchReport;
import support.ReportConfig;

final class zzk implements Callable {
    /**
     * These static fields feed the decode helpers; with useByteSource set to true, decode always
     * takes its byte-array branch.
     */
    public static final byte[] memberNameBytes = {};
    public static final int memberNameBase;
    private static byte[] altBytes;
    public static final int altBase;
    private static boolean useByteSource;
    private static char[] charTable;
    private static boolean useCharSource;
    private static int readValue;
    // Instance of the context used to access preferences
    private final Context context;

    static {
        memberNameBase = 130;
        altBytes = new byte[]{};
        altBase = 225;
        useByteSource = true;
        charTable = new char[]{};
        useCharSource = true;
        readValue = 1708280708;
    }

    /**
     * The context is used only at the very end of call, to open the preferences.
     */
    zzk(Context context) {
        this.context = context;
    }

    /**
     * Loads the flags, reusing the cached ones while their stored stamp is still valid, and returns the
     * flags shared preferences.
     */
    @Override
    public final Object call() throws Exception {
        try {
            Object[] flags;
            // Breaking out of load skips the reload, while breaking out of cached falls through
            // into the reload path below.
            load: {
                // These stamp-name arguments are declared outside the cached block so the stamp
                // write after a reload uses exactly the name read here.
                byte stampStart;
                byte stampSeed;
                byte stampSize;
                cached: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolve((ViewConfiguration.getTouchSlop()
                                >> 8) + 130, 46 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (TextUtils.getOffsetBefore("", 0) + 18488));
                        stampStart = (byte) 44;
                        stampSeed = (byte) (stampStart + 5);
                        stampSize = (byte) 41;
                        // Passing null to getLong reads a static field, so the stamp is shared by
                        // every instance.
                        long storedStamp = holderClass.getField(decodeMemberName(stampStart, stampSeed, stampSize)).getLong(null);
                        // An unset stamp forces a reload
                        if (storedStamp == -1L) {
                            break cached;
                        }
                        byte[] encodedClass = {};
                        int classOffset = ExpandableListView.getPackedPositionChild(0L) + 128;
                        Object[] className = new Object[1];
                        decode(null, encodedClass, null, classOffset, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        byte[] encodedMethod = {};
                        int methodOffset = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] methodName = new Object[1];
                        decode(null, encodedMethod, null, methodOffset, methodName);
                        // A stamp more than 1935 behind the current value forces a reload
                        if (storedStamp + 1935L < (Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)) {
                            break cached;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness check becomes an unchecked
                        // exception with no message or cause.
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 130,
                            KeyEvent.getDeadChar(0, 0) + 47, (char) (18488 - View.combineMeasuredStates(0, 0)));
                    byte[] nameBytes = memberNameBytes;
                    // The arguments for this field name are the same as in the write after a
                    // reload, so the read and the write target one field.
                    flags = (Object[]) holderClass.getField(decodeMemberName((byte) nameBytes[13], (byte) -nameBytes[17], (byte) nameBytes[13])).get(null);
                    break load;
                }
                // Reload path, reached when the stamp is unset or too old.
                int selfCode;
                try {
                    Object[] selfArgs = {this};
                    byte classSize = (byte) (altBytes[5] + 1);
                    byte classStart = (byte) classSize;
                    Object[] helperName = new Object[1];
                    decodeAlt(classSize, classStart, (byte) classStart, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte methodSize = (byte) (altBytes[5] + 1);
                    byte methodStart = (byte) -altBytes[5];
                    Object[] codeMethodName = new Object[1];
                    decodeAlt(methodSize, methodStart, (byte) methodStart, codeMethodName);
                    // Method.invoke wraps failures in InvocationTargetException, so the catch
                    // rethrows the cause to surface the real error.
                    selfCode = (Integer) helperClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, selfArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] loadArgs = {selfCode};
                    // The int computed from this instance is passed to a static method that takes
                    // an int and returns the new flag array.
                    flags = (Object[]) ((Class) ClassResolver.resolve(130
                            - ExpandableListView.getPackedPositionType(0L),
                            ExpandableListView.getPackedPositionGroup(0L) + 47,
                            (char) (18488 - TextUtils.getOffsetBefore("", 0))))
                            .getMethod(decodeMemberName((byte) 47, (byte) memberNameBytes[13], (byte) memberNameBytes[34]), int.class).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Caches the freshly loaded flags together with the current stamp
                Class holderClass = (Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 131,
                        46 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (TextUtils.getOffsetAfter("", 0) + 18488));
                byte[] nameBytes = memberNameBytes;
                // The flags are stored before the stamp, so if the stamp lookup below fails, the
                // new array is cached but the old stamp stays.
                holderClass.getField(decodeMemberName((byte) nameBytes[13], (byte) -nameBytes[17], (byte) nameBytes[13])).set(null, flags);
                long currentStamp;
                try {
                    byte[] encodedClass = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The offset depends on the sign of the maximum volume: positive gives 127,
                    // zero gives 128 and negative gives 129.
                    int classOffset = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] className = new Object[1];
                    decode(null, encodedClass, null, classOffset, className);
                    Class<?> sourceClass = Class.forName((String) className[0]);
                    byte[] encodedMethod = {};
                    int methodOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
                    Object[] methodName = new Object[1];
                    decode(null, encodedMethod, null, methodOffset, methodName);
                    // This reads the same kind of current value that the freshness check compares
                    // the stored stamp against.
                    currentStamp = (Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The stamp is boxed because Field.set takes an Object.
                Long stamp = currentStamp;
                ((Class) ClassResolver.resolve(130 - TextUtils.indexOf("", ""),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47,
                        (char) (18488 - TextUtils.getTrimmedLength("")))).getField(decodeMemberName(stampStart, stampSeed, stampSize)).set(null, stamp);
            }

            // Performing checks
            int version1 = ((int[]) flags[1])[0];
            int version2 = ((int[]) flags[0])[0];
            if (version2 != version1) {
                List<String> fileList = new ArrayList<>();
                fileList.add((String) flags[2]);
                // The report object is not kept, so any work it does has to happen in its
                // constructor.
                new MismatchReport(version2, version1, ReportConfig.current, fileList);
                // The exception message carries the version taken from flags[0].
                throw new RuntimeException(String.valueOf(version2));
            }

            // Return the flags
            return this.context.getSharedPreferences("google_sdk_flags", 0);
        } catch (Throwable error) {
            // Routing every throwable through rethrow lets checked exceptions leave call
            // unwrapped.
            throw rethrow(error);
        }
    }

    // Builds a string by reading the given source backwards through the decoded character table
    private static void decode(char[] chars, byte[] bytes, int[] ints, int length, Object[] data) {
        // DecodeState carries the loop index and length shared by all three branches.
        DecodeState helper = new DecodeState();
        char[] str = charTable;
        if (str != null) {
            int size = str.length;
            char[] decodedString = new char[size];
            for (int i = 0; i < size; i++) {
                // Each table char is XORed with the long, and the result is cut back to its low 16
                // bits.
                decodedString[i] = (char) (int) (str[i] ^ 0x1edd64f965d24a88L);
            }
            str = decodedString;
        }
        // The key is the low 32 bits of the long XORed with readValue.
        int key = (int) (0x1edd64f965d24a88L ^ readValue);
        if (useByteSource) {
            helper.length = bytes.length;
            char[] array = new char[helper.length];
            // Output char i comes from source element length-1-i, so the source is read backwards;
            // the offset is added here but subtracted in the other branches before the table
            // lookup, and the key is subtracted afterwards.
            for (helper.index = 0; helper.index < helper.length; helper.index++) {
                array[helper.index] = (char)
                        (str[bytes[(helper.length -
                        1) - helper.index] + length] - key);
            }
            data[0] = new String(array);
        } else if (useCharSource) {
            helper.length = chars.length;
            char[] array2 = new char[helper.length];
            for (helper.index = 0; helper.index < helper.length; helper.index++) {
                array2[helper.index] = (char)
                        (str[chars[(helper.length -
                        1) - helper.index] - length] - key);
            }
            data[0] = new String(array2);
        } else {
            helper.length = ints.length;
            char[] array3 = new char[helper.length];
            for (
                    helper.index = 0;
                    helper.index < helper.length;
                    helper.index++
            ) {
                array3[helper.index] = (char)
                        (str[ints[(helper.length
                        - 1) - helper.index] - length] - key);
            }
            data[0] = new String(array3);
        }
    }

    // Builds a member name from the bytes of memberNameBytes
    private static String decodeMemberName(int start, short seed, short size) {
        // The output holds 45 minus size bytes, so the stamp name built with size 41 has 4 bytes;
        // reading the source starts at position start plus 4.
        int value = start + 4;
        int count = 45 - size;
        byte[] source = memberNameBytes;
        int delta = seed + 65;
        byte[] out = new byte[count];
        build: {
            int index;
            int pos;
            if (source == null) {
                index = 0;
                pos = value;
            } else {
                index = 0;
                pos = value;
                value = delta;
                // The first byte is seed plus 65 and is written before any source byte is read.
                out[index] = (byte) value;
                if (++index == count) {
                    break build;
                }
                delta = source[pos];
            }
            while (true) {
                pos++;
                // Each later byte is the previous value minus the current source byte minus 14,
                // with pos advanced before the next read.
                value = value + -delta - 14;
                out[index] = (byte) value;
                if (++index == count) {
                    break;
                }
                delta = source[pos];
            }
        }
        // This deprecated String constructor uses a high byte of 0, so each char is the unsigned
        // value of its byte.
        return new String(out, 0);
    }

    // Builds a string from the bytes of altBytes
    private static void decodeAlt(short length, short value, int offset, Object[] data) {
        // Output length is length*2 plus 16, so a length of 0 gives 16 bytes; pos starts at 18
        // minus value*15 and moves forward before each read.
        int pos = 18 - value * 15;
        byte[] source = altBytes;
        int size = length * 2 + 16;
        int current = 106 - offset;
        byte[] out = new byte[size];
        int index;
        if (source == null) {
            index = 0;
            // With a null source, the first value becomes pos plus size plus 2 instead of 106
            // minus the offset.
            current = pos + size + 2;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            pos++;
            out[index] = (byte) current;
            if (next == size) {
                data[0] = new String(out, 0);
                return;
            }
            byte step = source[pos];
            index = next;
            // Each following byte is the previous one plus the next source byte plus 2, kept
            // within a byte when stored.
            current = current + step + 2;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable is thrown unchanged
        // and the declared return value is never produced.
        throw (T) thrown;
    }
}
