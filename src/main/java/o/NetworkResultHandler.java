/*
 * Observes a network result, makes sure a check record exists, compares two ints in it, and then
 * forwards the result with the stored tag and options to RequestHandler.handleResult. The record
 * and a stored long are kept in static fields of a class found through ClassResolver, so one call
 * can reuse what an earlier call built. The record is reused only when the stored long is not -1
 * and the long plus 1947 is not below a value fetched from another class. Otherwise the record is
 * rebuilt from an application Context. Every class, method and field name used in the reflective
 * lookups comes from the private decode helpers below.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.models.result.NetworkResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives a NetworkResult, runs an integrity check and then passes the result,
 * together with the tag and options, to the request handler.
 */
public final class NetworkResultHandler implements androidx.lifecycle.Observer {
    /**
     * Receiver of the forwarded result. It is passed to the static handleResult rather than called
     * directly.
     */
    private RequestHandler handler;

    /**
     * The tag and options are passed through unchanged with every result.
     */
    private String tag;

    private Map options;

    public NetworkResultHandler(RequestHandler handler, String tag, Map options) {
        this.handler = handler;
        this.tag = tag;
        this.options = options;
    }

    /**
     * Control leaves the labelled blocks in one of three ways. Breaking out of refresh rebuilds
     * the record, and breaking out of loaded reuses it. A null Context forwards the result at once
     * with no comparison.
     */
    @Override
    public final void onChanged(Object result) {
        // Any throwable, checked or not, goes through rethrow so it leaves onChanged as it is and
        // undeclared.
        try {
            Object[] checkData;
            loaded: {
                refresh: {
                    try {
                        // The platform calls in these arguments return fixed values (getMode(0)
                        // and indexOf of two empty strings are both 0), so the arguments are 177,
                        // 32 and 14853.
                        Class holderClass = (Class) ClassResolver.resolve(177 - View.MeasureSpec.getMode(0),
                                TextUtils.indexOf("", "") + 32,
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 14853));
                        byte offset = stringTableA[14];
                        byte seed = offset;
                        // Reads the stored long from a static field of the holder. getLong(null)
                        // works only because the field is static.
                        long storedValue = holderClass.getField(decodeStringA(offset, seed, seed)).getLong(null);
                        // A stored -1 forces a rebuild.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        int[] encodedClassName = {};
                        int classNameLength = TextUtils.indexOf("", '0', 0) + 23;
                        Object[] className = new Object[1];
                        decodeStringC(encodedClassName, classNameLength, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int[] encodedMethodName = {};
                        int methodNameLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
                        Object[] methodName = new Object[1];
                        decodeStringC(encodedMethodName, methodNameLength, methodName);
                        // Rebuilds once the freshly fetched value is more than 1947 above the
                        // stored one. With stored 1000 and fetched 3000, 2947 < 3000, so the
                        // record is rebuilt; with fetched 2947 it is kept.
                        if (storedValue + 1947L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure while checking freshness becomes a bare RuntimeException,
                        // and the cause is dropped.
                        throw new RuntimeException();
                    }
                    // Reuse the check data stored by an earlier run
                    Class holderClass = (Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 178,
                            Color.alpha(0) + 32, (char) (AndroidCharacter.getMirror('0') + 14805));
                    // The record's field name is decoded from one offset below the stored long's,
                    // so the two values sit in different fields.
                    byte offset = (byte) (stringTableA[14] - 1);
                    byte seed = offset;
                    // Cached record from an earlier rebuild. Its first two slots hold int arrays
                    // that are compared after the labelled blocks.
                    checkData = (Object[]) holderClass.getField(decodeStringA(offset, seed, seed)).get(null);
                    break loaded;
                }
                int[] encodedClassName = {};
                int classNameLength = 26 - Color.argb(0, 0, 0, 0);
                Object[] className = new Object[1];
                decodeStringC(encodedClassName, classNameLength, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int[] encodedMethodName = {};
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The signum of elapsedRealtime is 1 on a running device, which gives a name
                // length of 18.
                int methodNameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17;
                Object[] methodName = new Object[1];
                decodeStringC(encodedMethodName, methodNameLength, methodName);
                // Calls a static no-argument method that returns a Context. Method.invoke accepts
                // null arguments for a method with no parameters.
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                // Switches to the application Context whenever one is available.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no record can be built, so the result is forwarded without the
                // comparison and nothing is cached.
                if (context == null) {
                    RequestHandler.handleResult(handler, tag, options, (NetworkResult) result);
                    return;
                }
                int instanceValue;
                try {
                    // Computes an int from this observer through a static method that takes one
                    // Object. The int becomes the second argument of the check call.
                    Object[] valueArgs = {this};
                    byte lengthKey = stringTableC[9];
                    byte seed = stringTableC[25];
                    Object[] valueClassName = new Object[1];
                    decodeStringD(lengthKey, (byte) (lengthKey | 0x24), seed, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte methodLengthKey = stringTableC[9];
                    byte methodOffset = (byte) -stringTableC[35];
                    byte methodSeed = stringTableC[9];
                    Object[] valueMethodName = new Object[1];
                    decodeStringD(methodLengthKey, methodOffset, methodSeed, valueMethodName);
                    instanceValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class)
                            .invoke(null, valueArgs);
                } catch (Throwable e) {
                    // Unwraps the reflective wrapper so the target method's own throwable
                    // propagates. A throwable with no cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments must line up with the parameter types built below: the
                    // Context, the int from this observer, then the constant 4.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = instanceValue;
                    checkArgs[0] = context;
                    Class<?> checkClass = Class.forName(decodeStringB(stringTableB[9], stringTableB[5], stringTableB[64]));
                    String checkMethodName = decodeStringB(stringTableB[5], stringTableB[9], (byte) 48);
                    // The signature is a Context class found by name, then two ints. getMethod
                    // fails unless the parameter types match exactly.
                    Class[] parameterTypes = new Class[3];
                    byte lengthKey = stringTableC[25];
                    byte seed = (byte) -stringTableC[32];
                    Object[] contextClassName = new Object[1];
                    decodeStringD(lengthKey, lengthKey, seed, contextClassName);
                    parameterTypes[0] = Class.forName((String) contextClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned Object[] becomes the new record.
                    checkData = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassResolver.resolve(177 - TextUtils.getOffsetAfter("", 0),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32,
                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14853));
                // Decodes the name with the same arguments the reuse path reads with. The record
                // is therefore written where a later call looks for it, before the stored long is
                // updated.
                byte dataOffset = (byte) (stringTableA[14] - 1);
                byte dataSeed = dataOffset;
                holderClass.getField(decodeStringA(dataOffset, dataSeed, dataSeed)).set(null, checkData);
                long latestValue;
                try {
                    int[] encodedSourceName = {};
                    // These name lengths, 22 and 15, match the freshness check, so the same kind
                    // of value is fetched and stored as the new stamp.
                    int sourceNameLength = TextUtils.getCapsMode("", 0, 0) + 22;
                    Object[] sourceName = new Object[1];
                    decodeStringC(encodedSourceName, sourceNameLength, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    int[] encodedGetterName = {};
                    int getterNameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15;
                    Object[] getterName = new Object[1];
                    decodeStringC(encodedGetterName, getterNameLength, getterName);
                    latestValue = ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; the freshness check reads the field
                // back with getLong.
                Long boxedValue = latestValue;
                long uptime = SystemClock.elapsedRealtime();
                float minVolume = AudioTrack.getMinVolume();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // With a positive uptime, a zero minimum volume from getMinVolume and a positive
                // zoom timeout, the signum terms give 177, 32 and 14853, the same arguments as the
                // other holder lookups.
                Class valueHolder = (Class) ClassResolver.resolve((uptime < 0L ? -1
                        : uptime == 0L ? 0 : 1) + 176,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14852));
                byte valueOffset = stringTableA[14];
                byte valueSeed = valueOffset;
                // Saves the value under the stored long's field name, so the next freshness check
                // compares against it.
                valueHolder.getField(decodeStringA(valueOffset, valueSeed, valueSeed)).set(null, boxedValue);
            }
            // The expected value is the first element of the int array in slot 1, and the actual
            // value is the first element of the one in slot 0. A matching pair goes straight to
            // forwarding.
            int expected = ((int[]) checkData[1])[0];
            int actual = ((int[]) checkData[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] reportArgs = {checkData};
                    // getFadingEdgeLength() >> 16 is 0 for ordinary lengths, so the key is 1447.
                    // getPackedPositionForGroup(0) is 0, so the second argument is 25.
                    int classKey = 1447 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // Each report method is static, takes one Object[] and receives the record as
                    // its only element.
                    first = ((Class) ClassResolver.resolve(classKey,
                            25 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) KeyEvent.normalizeMetaState(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] reportArgs = {checkData};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // With a positive timeout this key is also 1447, and the other two arguments
                    // are again 25 and 0, so both report methods are looked up with identical
                    // arguments.
                    second = ((Class) ClassResolver.resolve((globalActionKeyTimeout < 0L ? -1
                            : globalActionKeyTimeout == 0L ? 0 : 1) + 1446,
                            25 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // (actual - 1) * actual is always even, so a mismatch ends in an ArithmeticException
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached after a reused or rebuilt record passes the comparison.
            RequestHandler.handleResult(handler, tag, options, (NetworkResult) result);
        } catch (Throwable undeclared) {
            // The throw never runs, since rethrow always throws. It only lets the catch end in a
            // throw statement.
            throw rethrow(undeclared);
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged,
        // checked or not.
        throw (T) thrown;
    }

    public static final int keyC = 245;
    /**
     * Round keys for decodeStringC, stored masked. The decoder XORs each entry with a long and
     * keeps the low 32 bits.
     */
    private static int[] keyTable = new int[]{};

    // Block-decodes a string from the given ints with the unmasked key table
    private static void decodeStringC(int[] encoded, int length, Object[] out) {
        // Holds the block position and the two 32-bit halves between rounds.
        CipherState state = new CipherState();
        char[] block = new char[4];
        // Every two ints yield four chars, so the buffer holds two chars per input int, and length
        // trims the result.
        char[] chars = new char[encoded.length << 1];
        int[] keys = keyTable;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int i = 0; i < count; ++i) {
                unmasked[i] = (int) (keys[i] ^ 0xFD2D3F2042B4DC65L);
            }
            keys = unmasked;
        }
        // Copies the keys, so the shuffles below act only on this call's copy and never on
        // keyTable.
        int[] roundKeys = keys.clone();
        state.index = 0;
        // Each pass consumes two ints as one 64-bit block, so encoded must have an even length.
        while (state.index < encoded.length) {
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            // Rebuilds each 32-bit half from two chars. Chars are unsigned, so no sign bits leak
            // into the upper part.
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            CipherState.shuffleKeys(roundKeys);
            // Runs sixteen Feistel rounds. Each XORs the left half with a round key, mixes it into
            // the right half through roundFunction, then swaps the halves.
            for (int i = 0; i < 16; i++) {
                state.left ^= roundKeys[i];
                state.right = CipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the last round's swap and then applies final keys 16 and 17, so the key table
            // needs at least 18 entries.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            // The unsigned shift keeps each upper char free of sign bits.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.shuffleKeys(roundKeys);
            chars[state.index << 1] = block[0];
            chars[(state.index << 1) + 1] = block[1];
            chars[(state.index << 1) + 2] = block[2];
            chars[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // Only the first length chars form the result, and the remaining decoded chars are
        // dropped.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Byte deltas read by decodeStringA. Callers also index it directly to derive that method's
     * arguments.
     */
    public static final byte[] stringTableA = new byte[]{};

    public static final int keyA = 230;

    // Decodes a string from stringTableA
    private static String decodeStringA(short offset, int seed, short size) {
        byte[] table = stringTableA;
        // Fixed linear formulas turn the arguments into a start index, first value and length. For
        // offset 1, seed 1 and size 1 they give index 4, value 82 and length 28.
        int index = 31 - offset * 27;
        int value = seed * 9 + 73;
        int length = size * 8 + 20;
        byte[] out = new byte[length];
        int pos = 0;
        if (table == null) {
            value += -length;
            ++index;
        }
        // Each output byte is the running value. The next value is found by subtracting the table
        // byte at the current index, so the string is a chain of differences.
        do {
            out[pos] = (byte) value;
            if (++pos == length) {
                // The two-argument byte constructor with hibyte 0 maps each byte to a char from 0
                // to 255 without any charset.
                return new String(out, 0);
            }
            value += -table[index];
            ++index;
        } while (true);
    }

    // Decodes a string from stringTableC
    private static void decodeStringD(short lengthKey, short offset, short seed, Object[] out) {
        // Uses the same difference chain as decodeStringA, but each step also subtracts 4. For
        // lengthKey 1 and offset 0 the length is 16 and reading starts at index 4.
        int value = 106 - seed;
        int length = 23 - lengthKey * 7;
        int index = offset + 4;
        byte[] table = stringTableC;
        byte[] chars = new byte[length];
        decode: {
            int step;
            int pos;
            int end;
            int running;
            if (table == null) {
                step = value;
                pos = 0;
                end = length;
                running = length;
            } else {
                // The first byte is the start value itself. A length of 1 stops here without
                // touching the table.
                pos = 1;
                chars[0] = (byte) value;
                if (pos == length) {
                    break decode;
                }
                step = table[index];
                end = length;
                running = value;
            }
            while (true) {
                index++;
                // The next byte is the previous byte minus the table byte minus 4. For example, a
                // previous byte of 100 and a table byte of 10 give 86.
                running = running - step - 4;
                chars[pos] = (byte) running;
                pos++;
                if (pos == end) {
                    break;
                }
                step = table[index];
            }
        }
        out[0] = new String(chars, 0);
    }

    public static final int keyB = 60;

    // Decodes a string from stringTableB
    private static String decodeStringB(int size, byte seed, byte offset) {
        byte[] table = stringTableB;
        // For size 0, seed 1 and offset 0 this gives length 31 and start value 65. The first table
        // read is at index 5, since index is raised before each read.
        int index = offset + 4;
        int value = 99 - seed * 34;
        int length = size * 19 + 31;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = last + -value - 2;
        }
        do {
            ++index;
            out[pos] = (byte) value;
            if (pos != last) {
                // The next byte is the previous byte minus the table byte minus 2.
                value = -table[index] + value - 2;
            } else {
                return new String(out, 0);
            }
            ++pos;
        } while (true);
    }

    /**
     * Byte deltas for decodeStringB. Callers also index it to derive that method's arguments.
     */
    public static final byte[] stringTableB = new byte[]{};

    /**
     * Byte deltas for decodeStringD. Callers also index it to derive that method's length, offset
     * and seed.
     */
    private static byte[] stringTableC = new byte[]{};
}
