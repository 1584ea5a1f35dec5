/*
 * Shows a full-screen, frameless loading dialog with a title, determinate or indeterminate
 * progress and a translated cancel button, all driven by the Bundle that loadingArgs builds.
 * Before that setup, onCreate runs five consistency checks through reflection. Each check resolves
 * holder classes with ClassResolver, reads a cached value pair and its timestamp from static
 * fields whose names come from the private decode helpers and the static tables at the end,
 * recomputes them when needed, and compares the pair. A failed check throws out of onCreate, so
 * super.onCreate and the dialog setup run only after every check has passed or been skipped. The
 * cancellation flag is set through requestDownloadingCancellation and survives recreation through
 * the saved-instance Bundle.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import internal.CancelClickListener;
import internal.ClassResolver;
import internal.DecodeState;
import common.ErrorReporter;
import internal.LoadingViewController;
import internal.MismatchReport;
import internal.ServiceLocator;

/**
 * Expects its arguments to come from loadingArgs. isIndeterminate and getLoadingTitle read them
 * back through getArguments, which is null on a fragment that was given no arguments, so the
 * arguments must be set before the view is created.
 */
public class LoadingFragment extends DialogFragment {

    /**
     * Starts false and is set by requestDownloadingCancellation. onSaveInstanceState stores this
     * object under "cancellation_tracker" and onCreate swaps in the stored instance, so a request
     * made before recreation is still set afterwards. Being atomic, the set is visible to other
     * threads.
     */
    private AtomicBoolean cancellationTracker = new AtomicBoolean();
    /**
     * Created in onCreateView from this fragment, its NavDoc and the inflated root. It holds the
     * view binding and is null until onCreateView runs.
     */
    private LoadingViewController view;

    /**
     * Runs the checks first and the normal DialogFragment setup last. Every throwable, checked
     * ones included, leaves through sneakyThrow, so the caller sees the original exception and
     * creation stops before super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The clock class and method names are decoded once here and reused by every freshness
            // test below. decodeChars hands its string back through the one-element result array.
            char[] clockClassChars = {};
            // Platform calls on empty or zero inputs return fixed values, so these arguments are
            // constants. keyCodeFromString("") yields KEYCODE_UNKNOWN, which is 0, so the length
            // is 22. getCapsMode with no requested modes returns 0, so the offset on the next line
            // is 11.
            int clockClassLength = KeyEvent.keyCodeFromString("") + 22;
            byte clockClassOffset = (byte) (11 - TextUtils.getCapsMode("", 0, 0));
            Object[] clockClassResult = new Object[1];
            decodeChars(clockClassChars, clockClassLength, clockClassOffset, clockClassResult);
            String clockClassName = (String) clockClassResult[0];
            char[] clockMethodChars = {};
            int clockMethodLength = 15 - TextUtils.getCapsMode("", 0, 0);
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            // The ternary gives the sign of the packed position as -1, 0 or 1, so the offset is
            // 41, 42 or 43. For group 0 the packed position is 0, which gives an offset of 42.
            byte clockMethodOffset = (byte) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 42);
            Object[] clockMethodResult = new Object[1];
            decodeChars(clockMethodChars, clockMethodLength, clockMethodOffset, clockMethodResult);
            String clockMethodName = (String) clockMethodResult[0];

            // Integrity checks: each one reuses cached values while they are fresh, otherwise
            // recomputes and stores them, then fails when the two stored values differ.
            Object[] firstValues;
            // A break out of firstRecompute jumps past the cache load to the recompute code. A
            // break out of firstLoaded, taken after a successful cache load, skips the recompute.
            // Either way firstValues is assigned before the comparison.
            firstLoaded: {
                firstRecompute: {
                    try {
                        // The arguments fold to the triple (103, 3, 0). The first is 102 minus
                        // lastIndexOf's -1 on an empty string; the second is a small configuration
                        // value shifted right by 16, which is 0 below 65536, plus 3; the third is
                        // indexOf("", "") of 0. The timestamp and pair lookups in this check all
                        // fold to this triple, so its reads and writes land on one holder class.
                        Class holderClass = (Class) ClassResolver.resolveClass(102
                                - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3,
                                (char) TextUtils.indexOf("", "", 0));
                        // 168 & 0x1e is 8, and 8 | 0x41 is 73. Together with encodedTable[99],
                        // these bytes name the timestamp field through decodeString.
                        byte nameStart = (byte) (tableMask & 0x1e);
                        long timestamp = holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x41),
                                (byte) encodedTable[99])).getLong(null);
                        // -1 marks a timestamp that was never stored, so it forces a recompute.
                        if (timestamp == -1L) {
                            break firstRecompute;
                        }
                        // The cache counts as stale once the stored time plus 1861 is below the
                        // clock's current reading. With a stored 10000, a reading of 11000 reuses
                        // the cached pair because 11861 is not below it, while a reading of 12000
                        // recomputes.
                        if (timestamp + 1861L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstRecompute;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the cache test becomes a bare
                        // RuntimeException, which the outer catch rethrows and which ends
                        // onCreate.
                        throw new RuntimeException();
                    }
                    // On a fresh cache, the stored pair is read from a second static field on the
                    // same holder class instead of being recomputed.
                    firstValues = (Object[]) ((Class) ClassResolver.resolveClass(TextUtils.lastIndexOf("",
                            '0', 0, 0) + 104, (ViewConfiguration.getLongPressTimeout() >> 16) + 3,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                            .getField(decodeString((byte) 54, (byte) 92, (byte) encodedTable[78])).get(null);
                    break firstLoaded;
                }
                Object instance;
                try {
                    // A new instance of a separately resolved class is made through its
                    // no-argument constructor and becomes the single argument of the compute call
                    // below.
                    instance = ((Class) ClassResolver.resolveClass(209
                            - (KeyEvent.getMaxKeyCode() >> 16), (android.os.Process.myTid() >> 22) + 31,
                            (char) (Color.blue(0) + 15544))).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked code in an
                    // InvocationTargetException. Rethrowing the cause surfaces the original
                    // exception, and a throwable without a cause is rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int computedValue;
                try {
                    Object[] computeArgs = {instance};
                    int classIndex = 103 - View.resolveSizeAndState(0, 0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The compute method is found by the same decoded name as the timestamp field,
                    // on a class that also folds to (103, 3, 0): the sign of the positive scroll
                    // friction plus 2 gives 3, and 1 minus the sign of the positive zoom timeout
                    // gives 0. Its parameter type is resolved at runtime, and its int result
                    // becomes the expected value.
                    Class holderClass = (Class) ClassResolver.resolveClass(classIndex,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2,
                            (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                    byte nameStart = (byte) (tableMask & 0x1e);
                    computedValue = (Integer) holderClass.getMethod(decodeString(nameStart, (byte) (nameStart | 0x41),
                            (byte) encodedTable[99]),
                            (Class) ClassResolver.resolveClass((ViewConfiguration.getDoubleTapTimeout()
                            >> 16) + 106, 23 - TextUtils.lastIndexOf("", '0', 0), (char) TextUtils.indexOf("", "")))
                            .invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The pair is two one-element int arrays. Slot 0 holds the actual value, fixed at
                // 0, and slot 1 holds the computed expected value, so this check passes only when
                // the compute call returned 0.
                firstValues = new Object[]{new int[1], new int[1]};
                ((int[]) firstValues[0])[0] = 0;
                ((int[]) firstValues[1])[0] = computedValue;
                ((Class) ClassResolver.resolveClass(103
                        - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 3, (char) (android.os.Process.myPid() >> 22)))
                        .getField(decodeString((byte) 54, (byte) 92, (byte) encodedTable[78])).set(null, firstValues);
                // The decoded clock's current reading becomes the new cache time. A failure here
                // also ends onCreate with a bare RuntimeException.
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class holderClass = (Class) ClassResolver.resolveClass(103 - KeyEvent.keyCodeFromString(""),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 3,
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                byte nameStart = (byte) (tableMask & 0x1e);
                holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x41), (byte) encodedTable[99]))
                        .set(null, timestamp);
            }
            // The cached path and the recomputed path meet here. Slot 1 is read as the expected
            // value and slot 0 as the actual value.
            int firstExpected = ((int[]) firstValues[1])[0];
            int firstActual = ((int[]) firstValues[0])[0];
            // On a mismatch, a MismatchReport is built from the two values with code 4096. The
            // actual value then becomes the exception message, which ends onCreate before
            // super.onCreate.
            if (firstActual != firstExpected) {
                new MismatchReport(firstActual, firstExpected, 4096);
                throw new RuntimeException(String.valueOf(firstActual));
            }
            // Unlike the first check, this one needs a Context. Breaking out of secondSection
            // skips both the recompute and the comparison when no Context is available.
            secondSection: {
                Object[] secondValues;
                secondLoaded: {
                    // These bytes are assigned where the cached timestamp is read and reused for
                    // the final timestamp write, so the field that is read and the field that is
                    // written share one name.
                    byte timestampNameStart;
                    byte timestampNameEnd;
                    secondRecompute: {
                        try {
                            // The arguments fold to (130, 47, 18488): 129 minus -1, 0 as the sign
                            // of the packed position plus 47, and 18488 minus green(0). The
                            // second, third and fourth checks all resolve this same triple and
                            // tell their fields apart only by name.
                            int classIndex = 129 - TextUtils.indexOf("", '0', 0);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class holderClass = (Class) ClassResolver.resolveClass(classIndex,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 47,
                                    (char) (18488 - Color.green(0)));
                            timestampNameStart = (byte) 54;
                            timestampNameEnd = (byte) 92;
                            long timestamp = holderClass.getField(decodeString(timestampNameStart, timestampNameEnd,
                                    (byte) encodedTable[78])).getLong(null);
                            if (timestamp == -1L) {
                                break secondRecompute;
                            }
                            // Uses the same staleness rule as the first check, with a window of
                            // 1903.
                            if (timestamp + 1903L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondRecompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // On a fresh cache, the sign of AudioTrack's minimum volume, 0.0, is 0,
                        // which gives index 130. The pair lives under the name the first check
                        // used for its timestamp, because the two decoded names swap roles between
                        // the first and second checks.
                        float minVolume = AudioTrack.getMinVolume();
                        Class holderClass = (Class) ClassResolver.resolveClass((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 130,
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 47, (char) (Color.green(0) + 18488));
                        byte nameStart = (byte) (tableMask & 0x1e);
                        secondValues = (Object[]) holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x41),
                                (byte) encodedTable[99])).get(null);
                        break secondLoaded;
                    }
                    // On the recompute path, a Context comes from a static no-argument method on a
                    // class, with both names produced by decodeChars, and is then narrowed to its
                    // application context.
                    char[] contextClassChars = {};
                    int contextClassLength = 26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    byte contextClassOffset = (byte) (101 - (ViewConfiguration.getTouchSlop() >> 8));
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassChars, contextClassLength, contextClassOffset, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = -16777198 - Color.rgb(0, 0, 0);
                    byte contextMethodOffset = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 22);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    // If either the returned Context or its application context is null, the whole
                    // second check does nothing: nothing is stored and nothing is compared.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondSection;
                    }
                    // An int derived from this fragment comes from a static one-Object-argument
                    // method on a class named through decodeBytes. The third, fourth and fifth
                    // checks repeat the same call.
                    int selfValue;
                    try {
                        Object[] selfArgs = {this};
                        byte helperClassStart = (byte) encodedBytes[32];
                        byte helperClassMode = (byte) encodedBytes[7];
                        Object[] helperClassResult = new Object[1];
                        decodeBytes(helperClassStart, 37, helperClassMode, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        // The method name starts one below the class name's start byte and uses
                        // the same mode. Because decodeBytes sets the length to 23 - mode * 7,
                        // both decoded names have the same length; a mode of 1, for instance,
                        // gives 16 characters.
                        byte helperMethodStart = (byte) (encodedBytes[32] - 1);
                        byte helperMethodOffset = (byte) encodedBytes[0];
                        byte helperMethodMode = (byte) encodedBytes[7];
                        Object[] helperMethodResult = new Object[1];
                        decodeBytes(helperMethodStart, helperMethodOffset, helperMethodMode, helperMethodResult);
                        selfValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class)
                                .invoke(null, selfArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The compute method takes a Context and an int and returns the pair array
                        // itself. Filling index 1 before index 0 has no effect on the call.
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = selfValue;
                        computeArgs[0] = context;
                        int classIndex = 130 - Color.green(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        secondValues = (Object[]) ((Class) ClassResolver.resolveClass(classIndex,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 46,
                                (char) (18488 - View.getDefaultSize(0, 0))))
                                .getMethod(decodeString((byte) encodedTable[18], (byte) (encodedTable[22] + 1),
                                (byte) encodedTable[18]), Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // As in the first check, the pair is cached before the new timestamp is
                    // written.
                    Class holderClass = (Class) ClassResolver.resolveClass(130
                            - TextUtils.indexOf("", "", 0, 0), View.getDefaultSize(0, 0) + 47,
                            (char) (Color.argb(0, 0, 0, 0) + 18488));
                    byte nameStart = (byte) (tableMask & 0x1e);
                    holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x41), (byte) encodedTable[99]))
                            .set(null, secondValues);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    ((Class) ClassResolver.resolveClass(130 - KeyEvent.keyCodeFromString(""),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 47,
                            (char) (18487 - TextUtils.lastIndexOf("", '0', 0))))
                            .getField(decodeString(timestampNameStart, timestampNameEnd, (byte) encodedTable[78]))
                            .set(null, timestamp);
                }
                // Uses the same comparison as the first check, reported with code 512.
                int secondExpected = ((int[]) secondValues[1])[0];
                int secondActual = ((int[]) secondValues[0])[0];
                if (secondActual != secondExpected) {
                    new MismatchReport(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }
            // The third check has the same shape as the second and uses the same holder class. Its
            // timestamp name comes from encodedTable[13] with | 0x60 and encodedTable[107], and
            // its window is 2023.
            thirdSection: {
                Object[] thirdValues;
                thirdLoaded: {
                    thirdRecompute: {
                        try {
                            Class holderClass = (Class) ClassResolver.resolveClass(View.MeasureSpec.getMode(0)
                                    + 130, 47 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) (18488 - KeyEvent.keyCodeFromString("")));
                            byte nameStart = (byte) encodedTable[13];
                            long timestamp = holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x60),
                                    (byte) encodedTable[107])).getLong(null);
                            if (timestamp == -1L) {
                                break thirdRecompute;
                            }
                            if (timestamp + 2023L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdRecompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // On a fresh cache, 131 minus the sign of the positive scroll friction
                        // gives index 130 again.
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holderClass = (Class) ClassResolver.resolveClass(131
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                47 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (18488 - (ViewConfiguration.getLongPressTimeout() >> 16)));
                        byte[] table = encodedTable;
                        thirdValues = (Object[]) holderClass.getField(decodeString((byte) table[18],
                                (byte) (table[22] + 1), (byte) table[18])).get(null);
                        break thirdLoaded;
                    }
                    // The Context is obtained the same way as in the second check, and a null
                    // result skips this whole check.
                    char[] contextClassChars = {};
                    int contextClassLength = 26 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    byte contextClassOffset = (byte) (View.resolveSize(0, 0) + 101);
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassChars, contextClassLength, contextClassOffset, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = (ViewConfiguration.getTapTimeout() >> 16) + 18;
                    byte contextMethodOffset = (byte) (22 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdSection;
                    }
                    // This is the same fragment-derived int as in the second check.
                    int selfValue;
                    try {
                        Object[] selfArgs = {this};
                        byte helperClassStart = (byte) encodedBytes[32];
                        byte helperClassMode = (byte) encodedBytes[7];
                        Object[] helperClassResult = new Object[1];
                        decodeBytes(helperClassStart, 37, helperClassMode, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodStart = (byte) (encodedBytes[32] - 1);
                        byte helperMethodOffset = (byte) encodedBytes[0];
                        byte helperMethodMode = (byte) encodedBytes[7];
                        Object[] helperMethodResult = new Object[1];
                        decodeBytes(helperMethodStart, helperMethodOffset, helperMethodMode, helperMethodResult);
                        selfValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class)
                                .invoke(null, selfArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = selfValue;
                        computeArgs[0] = context;
                        // getTrimmedLength("") is 0 and getPackedPositionType(0L) is the group
                        // type 0, so this resolves (130, 47, …). A positive uptime then gives
                        // 18489 - 1 = 18488.
                        int classIndex = TextUtils.getTrimmedLength("") + 130;
                        int classCount = ExpandableListView.getPackedPositionType(0L) + 47;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class holderClass = (Class) ClassResolver.resolveClass(classIndex, classCount,
                                (char) (18489 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                        byte nameStart = (byte) (tableMask & 0x1e);
                        thirdValues = (Object[]) holderClass.getMethod(decodeString(nameStart, (byte) (nameStart | 0x41),
                                (byte) encodedTable[99]), Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ClassResolver.resolveClass(130
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            ExpandableListView.getPackedPositionChild(0L) + 48,
                            (char) (18488 - TextUtils.getCapsMode("", 0, 0)));
                    // The pair goes under the name built from encodedTable[18] and
                    // encodedTable[22] + 1, and the timestamp goes under the encodedTable[13] name
                    // read at the top of this check.
                    byte[] table = encodedTable;
                    holderClass.getField(decodeString((byte) table[18], (byte) (table[22] + 1), (byte) table[18]))
                            .set(null, thirdValues);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int classIndex = 130 - View.MeasureSpec.getSize(0);
                    int classCount = 47 - (ViewConfiguration.getTouchSlop() >> 8);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class timestampClass = (Class) ClassResolver.resolveClass(classIndex, classCount,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18487));
                    byte[] nameTable = encodedTable;
                    byte nameStart = (byte) nameTable[13];
                    timestampClass.getField(decodeString(nameStart, (byte) (nameStart | 0x60), (byte) nameTable[107]))
                            .set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdValues[1])[0];
                int thirdActual = ((int[]) thirdValues[0])[0];
                // On a mismatch, after the report with code 4, evaluating the Toast text divides
                // by ((n - 1) * n) % 2. The product of two consecutive ints is even, even after
                // int wraparound, so the divisor is 0 and an ArithmeticException ends onCreate
                // before makeText runs; for n = 3 the divisor is 6 % 2 = 0.
                if (thirdActual != thirdExpected) {
                    new MismatchReport(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // The fourth check needs no Context, so it has no section label and always compares a
            // pair.
            Object[] fourthValues;
            fourthLoaded: {
                byte timestampNameMiddle;
                byte timestampNameEnd;
                fourthRecompute: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolveClass(Color.alpha(0) + 130,
                                (ViewConfiguration.getTapTimeout() >> 16) + 47, (char) (18488 - Color.red(0)));
                        // The timestamp name bytes are encodedTable[29] + 1, then 43 and 41. The
                        // middle and end bytes are kept for the final write.
                        byte timestampNameStart = (byte) (encodedTable[29] + 1);
                        timestampNameMiddle = (byte) 43;
                        timestampNameEnd = (byte) (timestampNameMiddle - 2);
                        long timestamp = holderClass.getField(decodeString(timestampNameStart, timestampNameMiddle,
                                timestampNameEnd)).getLong(null);
                        if (timestamp == -1L) {
                            break fourthRecompute;
                        }
                        // Same staleness rule, with a window of 1997.
                        if (timestamp + 1997L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthRecompute;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ClassResolver.resolveClass((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 129,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 47,
                            (char) (18488 - View.MeasureSpec.getSize(0)));
                    byte[] table = encodedTable;
                    fourthValues = (Object[]) holderClass.getField(decodeString((byte) table[17], (byte) table[19],
                            (byte) table[13])).get(null);
                    break fourthLoaded;
                }
                // This is the same fragment-derived int as in the second check.
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    byte helperClassStart = (byte) encodedBytes[32];
                    byte helperClassMode = (byte) encodedBytes[7];
                    Object[] helperClassResult = new Object[1];
                    decodeBytes(helperClassStart, 37, helperClassMode, helperClassResult);
                    Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                    byte helperMethodStart = (byte) (encodedBytes[32] - 1);
                    byte helperMethodOffset = (byte) encodedBytes[0];
                    byte helperMethodMode = (byte) encodedBytes[7];
                    Object[] helperMethodResult = new Object[1];
                    decodeBytes(helperMethodStart, helperMethodOffset, helperMethodMode, helperMethodResult);
                    selfValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class)
                            .invoke(null, selfArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // This compute method takes only the int from the fragment helper and returns
                    // the pair array.
                    Object[] computeArgs = {selfValue};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holderClass = (Class) ClassResolver.resolveClass(131
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 46,
                            (char) (18489 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                    byte nameStart = (byte) encodedTable[13];
                    fourthValues = (Object[]) holderClass.getMethod(decodeString(nameStart, (byte) (nameStart | 0x60),
                            (byte) encodedTable[107]), int.class).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // lastIndexOf on an empty string gives -1, so the index is 130. A positive elapsed
                // CPU time makes the count 48 - 1 = 47.
                int classIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 131;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class holderClass = (Class) ClassResolver.resolveClass(classIndex,
                        48 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (char) (KeyEvent.normalizeMetaState(0) + 18488));
                byte[] table = encodedTable;
                holderClass.getField(decodeString((byte) table[17], (byte) table[19], (byte) table[13]))
                        .set(null, fourthValues);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                ((Class) ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                        >> 16) + 130, 47 - View.resolveSize(0, 0), (char) (18488 - TextUtils.getTrimmedLength(""))))
                        .getField(decodeString((byte) (encodedTable[29] + 1), timestampNameMiddle, timestampNameEnd))
                        .set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthValues[1])[0];
            int fourthActual = ((int[]) fourthValues[0])[0];
            // The mismatch branch ends in an exception: unboxing the null Integer throws a
            // NullPointerException, unless reading and casting slot 2 of the array has already
            // thrown.
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthValues[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }
            // The fifth check folds to (177, 32, 14853). Its timestamp name is the one the third
            // check used for its pair, its window is 1928, and, like the second and third checks,
            // it is skipped when no Context is available.
            fifthSection: {
                Object[] fifthValues;
                fifthLoaded: {
                    fifthRecompute: {
                        try {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float length = PointF.length(0.0F, 0.0F);
                            // 178 minus the sign of the positive scroll friction gives 177. 32
                            // minus the sign of PointF.length(0, 0), which is 0, gives 32. 14853
                            // minus getDefaultSize(0, 0), which is 0, gives 14853.
                            long timestamp = ((Class) ClassResolver.resolveClass(178
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    32 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) (14853 - View.getDefaultSize(0, 0))))
                                    .getField(decodeString((byte) encodedTable[18], (byte) (encodedTable[22] + 1),
                                    (byte) encodedTable[18])).getLong(null);
                            if (timestamp == -1L) {
                                break fifthRecompute;
                            }
                            if (timestamp + 1928L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthRecompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // getOffsetAfter("", 0) is 0, and the sign terms for the positive timeout
                        // and the maximum volume are 1, so this lookup also resolves (177, 32,
                        // 14853).
                        int classIndex = TextUtils.getOffsetAfter("", 0) + 177;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holderClass = (Class) ClassResolver.resolveClass(classIndex,
                                33 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14852));
                        byte nameStart = (byte) (tableMask & 0x1e);
                        fifthValues = (Object[]) holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x41),
                                (byte) encodedTable[99])).get(null);
                        break fifthLoaded;
                    }
                    char[] contextClassChars = {};
                    int contextClassLength = Color.blue(0) + 26;
                    byte contextClassOffset = (byte) (android.os.Process.getGidForName("") + 102);
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassChars, contextClassLength, contextClassOffset, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodChars = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int contextMethodLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    byte contextMethodOffset = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 22);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthSection;
                    }
                    int selfValue;
                    try {
                        Object[] selfArgs = {this};
                        byte helperClassStart = (byte) encodedBytes[32];
                        byte helperClassMode = (byte) encodedBytes[7];
                        Object[] helperClassResult = new Object[1];
                        decodeBytes(helperClassStart, 37, helperClassMode, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodStart = (byte) (encodedBytes[32] - 1);
                        byte helperMethodOffset = (byte) encodedBytes[0];
                        byte helperMethodMode = (byte) encodedBytes[7];
                        Object[] helperMethodResult = new Object[1];
                        decodeBytes(helperMethodStart, helperMethodOffset, helperMethodMode, helperMethodResult);
                        selfValue = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class)
                                .invoke(null, selfArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are the Context, the fragment-derived int and 4, matching
                        // the parameter types built below: a decoded class, int and int.
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = 4;
                        computeArgs[1] = selfValue;
                        computeArgs[0] = context;
                        // decodeName(0, 1, 1) gives a class name of 1 * 15 + 4 = 19 characters,
                        // whose first byte is 111 and whose deltas start at emptyBytes index 7.
                        byte checkerClassStart = (byte) 0;
                        byte checkerClassLength = (byte) (checkerClassStart + 1);
                        Class<?> checkerClass = Class.forName(decodeName(checkerClassStart, checkerClassLength,
                                (byte) checkerClassLength));
                        // decoyLength & 1 is 1 because 55 is odd, so the method name comes from
                        // decodeName(1, 0, 0): 4 characters, a first byte of 114, and deltas
                        // starting at index 4.
                        byte checkerMethodStart = (byte) (decoyLength & 1);
                        byte checkerMethodLength = (byte) (checkerMethodStart - 1);
                        String checkerMethodName = decodeName(checkerMethodStart, checkerMethodLength,
                                (byte) checkerMethodLength);
                        Class[] parameterTypes = new Class[3];
                        // All three decodeBytes arguments are the same byte p, so the parameter
                        // type's name is 23 - 7p characters long, with deltas read from index p +
                        // 4.
                        byte parameterStart = (byte) encodedBytes[25];
                        byte parameterMode = (byte) parameterStart;
                        Object[] parameterResult = new Object[1];
                        decodeBytes(parameterStart, parameterMode, (byte) parameterMode, parameterResult);
                        parameterTypes[0] = Class.forName((String) parameterResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthValues = (Object[]) checkerClass.getMethod(checkerMethodName, parameterTypes)
                                .invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The arguments fold to (177, 32, 14853), since indexOf on an empty string is
                    // -1 and resolveSizeAndState(0, 0, 0) is 0.
                    Class holderClass = (Class) ClassResolver.resolveClass(TextUtils.indexOf("", '0')
                            + 178, 32 - View.resolveSizeAndState(0, 0, 0),
                            (char) (14853 - View.resolveSizeAndState(0, 0, 0)));
                    byte nameStart = (byte) (tableMask & 0x1e);
                    holderClass.getField(decodeString(nameStart, (byte) (nameStart | 0x41), (byte) encodedTable[99]))
                            .set(null, fifthValues);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    // Gravity.getAbsoluteGravity(0, 0) is 0 and both shifted configuration values
                    // are 0, so the timestamp goes to the same (177, 32, 14853) class.
                    Class timestampClass = (Class) ClassResolver.resolveClass(177
                            - Gravity.getAbsoluteGravity(0, 0), 32 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14853));
                    byte[] table = encodedTable;
                    timestampClass.getField(decodeString((byte) table[18], (byte) (table[22] + 1), (byte) table[18]))
                            .set(null, timestamp);
                }
                int fifthExpected = ((int[]) fifthValues[1])[0];
                int fifthActual = ((int[]) fifthValues[0])[0];
                // On a mismatch, the pair array is passed to two static report methods on the
                // class resolved to (1447, 25, 0). Their results are gathered in a list, and the
                // actual value is thrown as the message.
                if (fifthActual != fifthExpected) {
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthValues};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        firstReport = ((Class) ClassResolver.resolveClass((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 1446,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 25,
                                (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthValues};
                        int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 1447;
                        int classCount = (ViewConfiguration.getEdgeSlop() >> 16) + 25;
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        secondReport = ((Class) ClassResolver.resolveClass(classIndex, classCount,
                                (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    throw new RuntimeException(String.valueOf(fifthActual));
                }
            }
            // This is reached only when every check passed or was skipped for lack of a Context,
            // and the normal DialogFragment lifecycle starts here.
            super.onCreate(savedInstanceState);

            // setStyle has to be called before the dialog is created, which holds in onCreate. No
            // frame plus a fullscreen theme lets the content fill the window.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);

            // On recreation, the saved flag replaces the fresh one from the field initializer, so
            // an earlier cancellation request is kept.
            if (null != savedInstanceState) {
                cancellationTracker = (AtomicBoolean) savedInstanceState.getSerializable("cancellation_tracker");
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; throwing its declared result only satisfies the compiler,
            // while the original throwable, checked or not, is what leaves onCreate.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content is set, so the title is removed on
        // the new dialog before anything shows it. The layout call then stretches the window to
        // the full screen in both directions.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_loading, container, false);

        // The local view shadows the field. The controller receives the inflated root, and that
        // root is also what this method returns.
        this.view = new LoadingViewController(this, getNavDoc(), view);
        // The mode comes from the arguments through the controller's fragment reference.
        // Indeterminate mode shows indeterminate progress and hides the numeric values, while
        // determinate mode shows both.
        if (this.view.fragment.isIndeterminate()) {
            this.view.showIndeterminateProgress();
            this.view.hideProgressValues();
        } else {
            this.view.showDeterminateProgress();
            this.view.showProgressValues();
        }
        // The title is null when the arguments were built with loadingArgs(boolean).
        this.view.binding.loadingTitle.setText(this.view.fragment.getLoadingTitle());
        // The label is translated through the shared helper with the key "general.cancel", and the
        // listener receives the controller rather than the fragment.
        this.view.binding.cancelButton.setText(ServiceLocator.getTrHelper().translate("general.cancel"));
        this.view.binding.cancelButton.setOnClickListener(new CancelClickListener(this.view));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the flag object itself under "cancellation_tracker", the key that onCreate reads
        // back.
        super.onSaveInstanceState(outState);

        outState.putSerializable("cancellation_tracker", cancellationTracker);
    }

    /**
     * Each call returns a new LoadingNavDoc whose direction type is LoadingNav.
     */
    public NavDoc getNavDoc() {
        return new LoadingNavDoc();
    }

    /**
     * Any exception thrown by dismiss is handed to ErrorReporter instead of reaching the caller.
     */
    public void removeSelf() {
        try {
            dismiss();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Only sets the shared flag, so repeated calls have the same effect as one call.
     */
    public void requestDownloadingCancellation() {
        cancellationTracker.set(true);
    }

    /**
     * Shorthand that passes a null title, so getLoadingTitle later returns null.
     */
    public static Bundle loadingArgs(boolean isIndeterminate) {
        return loadingArgs(isIndeterminate, null);
    }

    /**
     * The keys written here must match the ones that isIndeterminate and getLoadingTitle read.
     */
    public static Bundle loadingArgs(boolean isIndeterminate, String loadingTitle) {
        Bundle args = new Bundle();
        args.putBoolean("indeterminate", isIndeterminate);
        args.putString("loading_title", loadingTitle);
        return args;
    }

    public boolean isIndeterminate() {
        // A missing key reads as false, but getArguments must be non-null.
        return getArguments().getBoolean("indeterminate");
    }

    public String getLoadingTitle() {
        return getArguments().getString("loading_title");
    }

    static class LoadingNavDoc extends NavDoc {

        /**
         * Pins the serialization version id instead of letting it be computed from the class
         * shape.
         */
        private static final long serialVersionUID = 2639269733428217284L;

        @Override
        public NavDirectionsType getNavDirectionsType() {
            return NavDirectionsType.LoadingNav;
        }
    }

    // Tables and seeds used to decode class, method and field names at runtime
    public static final int decoyLength = 55;
    public static final int padding = 21;
    /**
     * ANDed with 0x1e it yields 8, the start byte that several decodeString calls in onCreate use.
     */
    public static final int tableMask = 168;
    /**
     * The delta table for decodeString, also indexed in onCreate to get the start and length bytes
     * passed to it.
     */
    public static final byte[] encodedTable = new byte[] {};
    /**
     * The delta table for decodeBytes and the source of the start, offset and mode bytes that
     * onCreate passes to it.
     */
    private static byte[] encodedBytes = new byte[] {};
    /**
     * Combined with a fixed constant in decodeChars to produce the grid width key.
     */
    private static char keyChar = 14382;
    /**
     * The decodeChars grid, stored masked and unmasked into a new copy on each call.
     */
    private static char[] encodedChars = new char[] {};
    /**
     * The delta table read by decodeName.
     */
    public static final byte[] emptyBytes = new byte[] {};


    /**
     * Builds a string from an encoded char array in three passes. Pairs of chars are mapped
     * through a key-by-key grid; an odd trailing char and any equal pair are only shifted down by
     * offset; and every resulting char is XORed with 0x359a. The string goes into result[0], and
     * encoded must hold at least length chars.
     */
    private static void decodeChars(char[] encoded, int length, byte offset, Object[] result) {
        DecodeState state = new DecodeState();
        char[] table = encodedChars;
        // The grid is unmasked into a new array on each call, which leaves encodedChars itself
        // unchanged.
        if (table != null) {
            int tableLength = table.length;
            char[] unmaskedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The XOR is done with a long, and the cast to char then keeps only the low 16
                // bits of the result.
                unmaskedTable[i] = (char) (int) (table[i] ^ 0x8365694a04b4382bL);
            }
            table = unmaskedTable;
        }
        // The grid width comes from keyChar through the same 16-bit mask.
        char key = (char) (int) (0x8365694a04b4382bL ^ keyChar);
        char[] decoded = new char[length];
        int pairedLength;
        // An odd length leaves the last char out of the pairs. For length 5, chars 0–1 and 2–3 are
        // paired, and char 4 is only shifted by offset.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            decoded[pairedLength] = (char) (encoded[pairedLength] - offset);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = encoded[state.index];
                state.second = encoded[state.index + 1];
                // Equal pairs skip the grid entirely.
                if (state.first == state.second) {
                    decoded[state.index] = (char) (state.first - offset);
                    decoded[state.index + 1] = (char) (state.second - offset);
                } else {
                    // Each char code is split into a row and a column of a grid that is key wide.
                    state.firstRow = state.first / key;
                    state.firstColumn = state.first % key;
                    state.secondRow = state.second / key;
                    state.secondColumn = state.second % key;
                    // In the same column, both chars move up one row, wrapping from row 0 to row
                    // key - 1. With key 4, for example, row 0 becomes (0 + 3) % 4 = 3.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + key - 1) % key;
                        state.secondRow = (state.secondRow + key - 1) % key;
                        int firstIndex = state.firstRow * key + state.firstColumn;
                        int secondIndex = state.secondRow * key + state.secondColumn;
                        decoded[state.index] = table[firstIndex];
                        decoded[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + key - 1) % key;
                        state.secondColumn = (state.secondColumn + key - 1) % key;
                        int firstIndex = state.firstRow * key + state.firstColumn;
                        int secondIndex = state.secondRow * key + state.secondColumn;
                        decoded[state.index] = table[firstIndex];
                        decoded[state.index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = state.firstRow * key + state.secondColumn;
                        int secondIndex = state.secondRow * key + state.firstColumn;
                        decoded[state.index] = table[firstIndex];
                        decoded[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        // The final XOR covers every position, including chars that were only shifted by offset.
        for (int i = 0; i < length; i++) {
            decoded[i] ^= 0x359a;
        }
        result[0] = new String(decoded);
    }

    /**
     * Builds a string of 45 - lengthOffset bytes. The first byte is start + 65, and each later
     * byte is the previous one plus encodedTable[index] - 14, with index running from offset + 5.
     * Values wrap as bytes.
     */
    private static String decodeString(int start, short offset, short lengthOffset) {
        int length = 45 - lengthOffset;
        byte[] table = encodedTable;
        int index = offset + 4;
        int value = start + 65;
        byte[] decoded = new byte[length];
        int position;
        // With a null table, the first byte becomes index + length - 14 instead.
        if (table == null) {
            value = index + length - 14;
            position = 0;
        } else {
            position = 0;
        }
        // A byte is written before the next delta is read, so n bytes use n - 1 table entries. For
        // example, a lengthOffset of 42 gives 3 bytes built from entries offset + 5 and offset +
        // 6.
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            index++;
            if (next == length) {
                // String(byte[], int hibyte) builds each char from the byte's low eight bits with
                // a high byte of 0, so no charset decoding takes place.
                return new String(decoded, 0);
            }
            value = value + table[index] - 14;
            position = next;
        }
    }

    /**
     * Uses the same running-sum scheme over emptyBytes: the length is lengthFactor * 15 + 4, the
     * first byte is start * 3 + 111, and each step adds table[index] - 6, with index starting at
     * offset * 3 + 4.
     */
    private static String decodeName(short start, byte offset, byte lengthFactor) {
        byte[] table = emptyBytes;
        int index = offset * 3 + 4;
        int length = lengthFactor * 15 + 4;
        int value = start * 3 + 111;
        byte[] decoded = new byte[length];
        int position = -1;
        int last = length - 1;
        // With a null table, the first byte moves by index - 6 and one table position is skipped.
        if (table == null) {
            value = value + index++ - 6;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                return new String(decoded, 0);
            }
            byte delta = table[index];
            index++;
            value = value + delta - 6;
        }
    }

    /**
     * Uses the same scheme over encodedBytes: the length is 23 - mode * 7, the first byte is start
     * + 97, and deltas minus 4 are read from offset + 4 onward, with the string returned in
     * result[0]. The length stays positive only for modes up to 3; for example, a mode of 2 gives
     * 9 bytes.
     */
    private static void decodeBytes(int start, int offset, byte mode, Object[] result) {
        int index = offset + 4;
        int length = 23 - mode * 7;
        int value = start + 97;
        byte[] table = encodedBytes;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            index++;
            value = value + last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = value + delta - 4;
            position = next;
        }
    }

    // Rethrows any throwable without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as it is, while the
        // compiler sees the method as throwing only whatever type the caller infers for T.
        throw (T) thrown;
    }
}
