/*
 * Drives a ProgressDrawable from a ValueAnimator: each frame stores the animated Float in the
 * drawable's progress and invalidates it. Before that it runs a reflective check. Class, method
 * and field names come from the private decoders, and ClassResolver.resolve supplies holder
 * classes. The check's result array and a timestamp are kept in static fields of those classes, so
 * later frames can reuse it. When two int slots in that array differ, the listener makes two more
 * reflective calls and then evaluates an expression that throws, so the drawable is not updated on
 * that frame.
 */
package o;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Byte tables read by decodeBytes, lookupNameB and lookupNameA respectively, indexed from
     * positions computed out of their arguments.
     */
    private static byte[] keyDataC = new byte[]{};
    public static final byte[] keyDataD = new byte[]{};
    public static final int keyOffsetC = 219;
    public static final int keyOffsetB = 229;
    public static final byte[] keyDataA = new byte[]{};
    public static final int keyOffsetE = 75;
    /**
     * Always used XORed with the same constant, giving one value that serves both as the key for
     * CharDecoder.read and as the per-character factor in decodeChars.
     */
    private static long keyMask = -1129879678935210368L;
    private ProgressDrawable drawable;

    public ProgressUpdateListener(ProgressDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, leave a method that declares
     * none; the return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        try {
            Object[] checkState;
            // Breaking out of "refresh" runs the recompute path; breaking out of "cached" skips it
            // and uses the stored state array directly.
            cached: {
                refresh: {
                    try {
                        // Each key is plain arithmetic on platform calls; the sign comparisons
                        // fold a value to -1, 0 or 1 before it joins the char passed to
                        // ClassResolver.resolve.
                        int stateKey = 225 - AndroidCharacter.getMirror('0');
                        int stateSize = (ViewConfiguration.getJumpTapTimeout() >> 16) + 32;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class stateClass = (Class) ClassResolver.resolve(stateKey, stateSize,
                                (char) (14853 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)));
                        byte seed = (byte) keyDataA[14];
                        long lastStamp = stateClass.getField(lookupNameA(seed, (byte) (seed - 1), (byte) keyDataA[14])).getLong(null);
                        // A stored stamp of -1 counts as never computed and forces the recompute
                        // path.
                        if (lastStamp == -1L) {
                            break refresh;
                        }
                        char[] sourceClassData = {};
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int sourceClassSeed = -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        Object[] sourceClassName = new Object[1];
                        decodeChars(sourceClassData, sourceClassSeed, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        char[] sourceMethodData = {};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int sourceMethodSeed = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        Object[] sourceMethodName = new Object[1];
                        decodeChars(sourceMethodData, sourceMethodSeed, sourceMethodName);
                        // Recomputes when the stored stamp plus 1922 is below the current reading:
                        // stored 1000 and current 3000 gives 2922 < 3000, so refresh; current 2500
                        // keeps the cached array.
                        if (lastStamp + 1922L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the stamps becomes a
                        // RuntimeException with no cause or message.
                        throw new RuntimeException();
                    }
                    int cachedKey = (ViewConfiguration.getTapTimeout() >> 16) + 177;
                    int cachedSize = 32 - Color.blue(0);
                    float friction = ViewConfiguration.getScrollFriction();
                    Class cachedClass = (Class) ClassResolver.resolve(cachedKey, cachedSize,
                            (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 14852));
                    byte[] names = keyDataA;
                    byte nameSeed = (byte) (names[14] - 1);
                    byte nameShift = (byte) names[14];
                    // Reuses the state array stored by an earlier recompute.
                    checkState = (Object[]) cachedClass.getField(lookupNameA(nameSeed, nameShift, (byte) (nameShift - 1))).get(null);
                    break cached;
                }
                char[] contextClassData = {};
                int contextClassSeed = Color.argb(0, 0, 0, 0);
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassData, contextClassSeed, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                char[] contextMethodData = {};
                int contextMethodSeed = KeyEvent.getMaxKeyCode() >> 16;
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodData, contextMethodSeed, contextMethodName);
                // The context comes from a reflectively named static no-arg method, narrowed to
                // its application context when present.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the frame still updates the drawable but skips the check and
                // leaves the cached state untouched.
                if (context == null) {
                    ProgressDrawable target = drawable;
                    target.progress = ((Float) animator.getAnimatedValue()).floatValue();
                    target.invalidateSelf();
                    return;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classSeed = (byte) keyDataC[25];
                    byte classLength = (byte) keyDataC[7];
                    Object[] checkClassName = new Object[1];
                    decodeBytes(classSeed, (byte) classSeed, classLength, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodSeed = (byte) keyDataC[31];
                    byte methodLength = (byte) keyDataC[7];
                    Object[] checkMethodName = new Object[1];
                    decodeBytes(methodSeed, methodLength, (byte) methodLength, checkMethodName);
                    // The first reflective call takes this listener and returns the int that is
                    // passed on to the second call.
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Rethrowing the cause surfaces the target's own exception instead of the
                    // reflection wrapper around it.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] verifyArgs = new Object[3];
                    // The arguments are filled in reverse order to match the parameter types built
                    // below: the decoded class, then int, then int.
                    verifyArgs[2] = 4;
                    verifyArgs[1] = checkValue;
                    verifyArgs[0] = context;
                    byte verifySeed = (byte) keyDataD[38];
                    Class<?> verifyClass = Class.forName(lookupNameB(verifySeed, (byte) verifySeed, (byte) keyDataD[33]));
                    byte verifyNameSeed = (byte) keyDataD[33];
                    String verifyMethodName = lookupNameB(verifyNameSeed, (byte) verifyNameSeed, (byte) keyDataD[38]);
                    Class[] parameterTypes = new Class[3];
                    byte typeShift = (byte) keyDataC[32];
                    byte typeLength = (byte) keyDataC[25];
                    Object[] typeName = new Object[1];
                    decodeBytes((short) 37, typeShift, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkState = (Object[]) verifyClass.getMethod(verifyMethodName, parameterTypes).invoke(null, verifyArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int storeKey = 177 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int storeSize = 32 - Color.green(0);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                Class storeClass = (Class) ClassResolver.resolve(storeKey, storeSize,
                        (char) (14854 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)));
                byte[] storeNames = keyDataA;
                byte storeSeed = (byte) (storeNames[14] - 1);
                byte storeShift = (byte) storeNames[14];
                // Stores the fresh state so the following frames can take the cached path.
                storeClass.getField(lookupNameA(storeSeed, storeShift, (byte) (storeShift - 1))).set(null, checkState);
                long currentStamp;
                try {
                    char[] stampClassData = {};
                    float length = PointF.length(0.0F, 0.0F);
                    int stampClassSeed = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                    Object[] stampClassName = new Object[1];
                    decodeChars(stampClassData, stampClassSeed, stampClassName);
                    Class<?> stampClass = Class.forName((String) stampClassName[0]);
                    char[] stampMethodData = {};
                    int stampMethodSeed = -1 - android.os.Process.getGidForName("");
                    Object[] stampMethodName = new Object[1];
                    decodeChars(stampMethodData, stampMethodSeed, stampMethodName);
                    currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = currentStamp;
                int stampKey = 176 - (byte) KeyEvent.getModifierMetaStateMask();
                float maxVolume = AudioTrack.getMaxVolume();
                Class stampHolder = (Class) ClassResolver.resolve(stampKey,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 31,
                        (char) (14853 - (ViewConfiguration.getTouchSlop() >> 8)));
                byte[] stampNames = keyDataA;
                byte stampSeed = (byte) stampNames[14];
                // Stores the current reading as the stamp that later frames compare against in the
                // staleness test.
                stampHolder.getField(lookupNameA(stampSeed, (byte) (stampSeed - 1), (byte) stampNames[14])).set(null, stamp);
            }
            // Slots 0 and 1 each hold an int[] whose first element is compared; equal values let
            // the frame finish normally.
            int storedValue = ((int[]) checkState[1])[0];
            int currentValue = ((int[]) checkState[0])[0];
            if (currentValue != storedValue) {
                List results = new ArrayList<>();
                Object firstResult;
                try {
                    // Both reports receive the same state array, and their results are collected
                    // into a list before the throwing expression below.
                    Object[] args = {checkState};
                    int reportKey = 1447 - View.MeasureSpec.getMode(0);
                    long elapsed = SystemClock.elapsedRealtimeNanos();
                    firstResult = ((Class) ClassResolver.resolve(reportKey,
                            26 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {checkState};
                    secondResult = ((Class) ClassResolver.resolve(1447
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            24 - TextUtils.lastIndexOf("", '0', 0, 0), (char) TextUtils.getTrimmedLength("")))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                // (n - 1) * n is always even, so the divisor is zero and this throws
                Toast.makeText(null, currentValue / ((currentValue - 1) * currentValue % 2), 0).show();
            }
            ProgressDrawable target = drawable;
            // The path every normal frame takes: copy the animated value into progress and request
            // a redraw.
            target.progress = ((Float) animator.getAnimatedValue()).floatValue();
            target.invalidateSelf();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Builds a string of 23 - 7 * lengthFactor bytes, starting at table index 41 - seed with a
     * first byte of 106 - shift; each following byte adds the next table delta minus 4. For
     * example, lengthFactor 2 gives 9 bytes.
     */
    private static void decodeBytes(short seed, int shift, short lengthFactor, Object[] result) {
        byte[] data = ProgressUpdateListener.keyDataC;
        int length = 23 - lengthFactor * 7;
        int index = 41 - seed;
        int value = 106 - shift;
        byte[] out = new byte[length];
        int position = 0;
        if (data == null) {
            int start = index;
            index++;
            value = start + length - 4;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            if (next == length) {
                // The two-argument String(byte[], int) constructor takes each char's low byte from
                // out and its high byte from 0.
                result[0] = new String(out, 0);
                return;
            }
            byte delta = data[index];
            index++;
            value = value + delta - 4;
            position = next;
        }
    }

    private static void decodeChars(char[] data, int seed, Object[] result) {
        CharDecoder cursor = new CharDecoder();
        // The first four decoded chars act as a rotating key; every later char is XORed with key[i
        // % 4] and (i - 4) times the masked value, and the string starts after the key.
        char[] chars = CharDecoder.read(ProgressUpdateListener.keyMask ^ 0xec4fdb7bc66f9028L, data, seed);
        cursor.index = 4;
        while (cursor.index < chars.length) {
            cursor.offset = cursor.index - 4;
            chars[cursor.index] = (char) (int) (chars[cursor.index] ^ chars[cursor.index % 4] ^ cursor.offset * (ProgressUpdateListener.keyMask ^ 0xec4fdb7bc66f9028L));
            cursor.index++;
        }
        result[0] = new String(chars, 4, chars.length - 4);
    }

    /**
     * Builds 20 + 8 * lengthFactor bytes, starting from 82 - 9 * shift at index 30 - 27 * seed,
     * and subtracts each next table delta; lengthFactor 1 yields 28 bytes.
     */
    private static String lookupNameA(short seed, int shift, int lengthFactor) {
        int index = 30 - (seed * 27);
        int value = 82 - (shift * 9);
        int length = 20 + (lengthFactor * 8);
        byte[] out = new byte[length];
        int position = 0;
        if (ProgressUpdateListener.keyDataA == null) {
            value += -index;
        }

        while (true) {
            out[position] = (byte) value;
            if (position + 1 == length) {
                break;
            }

            byte delta = ProgressUpdateListener.keyDataA[index + 1];
            ++index;
            value += -delta;
            position = position + 1;
        }

        return new String(out, 0);
    }

    /**
     * Same stepping scheme over keyDataD: 31 - 7 * seed bytes, index 26 - 23 * shift, first value
     * 99 - 34 * base, each next byte minus the following delta.
     */
    private static String lookupNameB(short seed, byte shift, short base) {
        byte[] data = ProgressUpdateListener.keyDataD;
        int length = 31 - (seed * 7);
        int index = 26 - (shift * 23);
        int value = 99 - (base * 34);
        byte[] out = new byte[length];
        int position = 0;
        if (data == null) {
            value += -index;
        }
        while (true) {
            out[position] = (byte) value;
            if (position + 1 == length) {
                return new String(out, 0);
            }
            byte delta = data[index + 1];
            index++;
            value += -delta;
            position++;
        }
    }

}
