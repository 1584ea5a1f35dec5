/*
 * Shows a non-cancelable dialog that lists the legal requirements passed in the fragment arguments
 * as checkbox views and lets the user accept them. PrireRoPolicyCreator builds the checkbox layout
 * and calls back into onPolicyCheckBoxClicked, which keeps the OK button enabled only while every
 * requirement is accepted. On OK the ids of accepted requirements are stored through
 * ServiceLocator and the PolicyDialogListener is told. Before any of this, onCreate runs five
 * cached checks through reflection, using names built by the static decode helpers, and aborts
 * creation when a check's two result values differ. Creation must go newInstance, then onCreate
 * (reads arguments), then onCreateView (builds layout, then wires buttons).
 */
package com.prirero.android.legalrequirements.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.Condition;
import common.CompressHelper;
import common.FilteringIterator;
import o.IteratorList;
import o.MappingIterator;
import o.ValueMapper;
import common.ReflectionHelper;
import internal.ServiceLocator;
import internal.TrHelper;
import shared.DecoderState;
import shared.ViewNameProvider;

/**
 * Acts as the checkbox listener handed to PrireRoPolicyCreator, so each checkbox change
 * re-evaluates the OK button, and as a ViewNameProvider that reports a fixed view name.
 */
public class EventPolicyDialog extends DialogFragment implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener, ViewNameProvider {

    /**
     * Bundle key for an ArrayList of LegalRequirement stored as a Serializable; onCreate reads it,
     * and newInstance does not set it, so the caller supplies the arguments.
     */
    public static final String LEGAL_REQUIREMENTS_ARG = "legal_requirements";

    /**
     * Byte table read only by decodeReflectionName, which walks it from a computed position to
     * build a name.
     */
    public static final byte[] reflectionNameData = {};
    public static final int reflectionNameKey;
    /**
     * Byte table read by decodeMemberName; onCreate also indexes into it to derive that method's
     * index, offset and seed arguments.
     */
    public static final byte[] memberNameData;
    /**
     * Used only shifted left by one as a seed for decodeMemberName.
     */
    public static final int memberNameKey;
    /**
     * Byte table read by decodeIdentifier; onCreate also takes entries from it as size, offset and
     * key arguments.
     */
    private static byte[] identifierData;
    /**
     * Masked with 0x1a in onCreate to form a key byte for decodeIdentifier.
     */
    public static final int identifierKey;
    /**
     * XORed with a fixed constant in decodeChars to form the key passed to DecoderState.decode and
     * the per-position mask.
     */
    private static long charKey;

    /**
     * Fetched once per instance and used only to translate the error shown when OK is pressed with
     * unaccepted requirements.
     */
    private final TrHelper trHelper = ServiceLocator.getTrHelper();

    /**
     * Starts empty so the checks on it work before onCreate; onCreate replaces it with the
     * argument list, which can be null when the key is absent.
     */
    private ArrayList<LegalRequirement> legalRequirements = new ArrayList<>();
    /**
     * Both buttons are found in the bottom bar by initBottomBar and must be set before
     * initListeners and enableOkButtonWhenAllRequirementsAreChecked touch them.
     */
    private Button cancelButton;
    private Button okButton;
    /**
     * Set only when there is at least one requirement; onCreateView adds the bottom bar into it
     * and then places it in the scroll view.
     */
    private LinearLayout prireRoPolicyLayout;

    /**
     * Notified once all policies are accepted; cleared in onDestroy so the fragment stops
     * referring to the caller.
     */
    private PolicyDialogListener policyDialogListener;

    static {
        // Keys and tables are set once when the class loads, before any decode helper can read
        // them.
        reflectionNameKey = 100;
        memberNameData = new byte[]{};
        memberNameKey = 27;
        identifierData = new byte[]{};
        identifierKey = 108;
        charKey = 8120744997193729122L;
    }

    /**
     * Builds the fragment and attaches the listener directly; nothing here goes into the arguments
     * bundle, so the listener is lost if the system later recreates the fragment.
     */
    public static EventPolicyDialog newInstance(PolicyDialogListener policyDialogListener) {
        EventPolicyDialog eventPolicyDialog = new EventPolicyDialog();
        eventPolicyDialog.setPolicyDialogListener(policyDialogListener);
        return eventPolicyDialog;
    }

    /**
     * Private so only newInstance (to set) and onDestroy (to clear) change the listener.
     */
    private void setPolicyDialogListener(PolicyDialogListener policyDialogListener) {
        this.policyDialogListener = policyDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole body sits in one try so every checked exception from the reflective calls can
        // be rethrown unchanged through sneakyThrow.
        try {
            // Builds the class name and then the method name of a static no-argument clock whose
            // Long result every check below uses both to judge staleness and to stamp a refresh;
            // the offsets come from runtime values shifted down.
            Object[] timestampClassResult = new Object[1];
            decodeChars(new char[]{}, ViewConfiguration.getMaximumFlingVelocity() >> 16, timestampClassResult);
            String timestampClassName = (String) timestampClassResult[0];
            Object[] timestampMethodResult = new Object[1];
            decodeChars(new char[]{}, android.os.Process.myTid() >> 22, timestampMethodResult);
            String timestampMethodName = (String) timestampMethodResult[0];

            // Integrity checks: each one caches its result with a timestamp and is
            // recomputed when the cached timestamp is missing (-1) or stale.
            byte memberKey;
            byte memberMask;
            boolean firstCheckStale;
            // First check: reads a cached static long timestamp; it counts as stale when it is -1
            // or more than 2008 clock units old, e.g. stamped 1000 with clock 3009 is stale since
            // 3008 < 3009, while clock 3008 is still fresh.
            try {
                Class checkClass = (Class) ReflectionHelper.resolveClass(TextUtils.getTrimmedLength("") + 103,
                        android.os.Process.getGidForName("") + 4, (char) TextUtils.getTrimmedLength(""));
                byte memberIndex = (byte) memberNameData[99];
                memberKey = (byte) 73;
                memberMask = (byte) (memberKey & 0x3e);
                long checkedAt = checkClass.getField(decodeMemberName(memberIndex, memberKey, memberMask)).getLong(null);
                firstCheckStale = checkedAt == -1L || checkedAt + 2008L < ((Long) Class.forName(timestampClassName)
                        .getDeclaredMethod(timestampMethodName).invoke(null)).longValue();
            } catch (Exception e) {
                // Any reflective failure while reading the timestamp or the clock becomes a bare
                // RuntimeException with no cause attached.
                throw new RuntimeException();
            }
            Object[] firstCheck;
            // Fresh cache: reuse the Object[] result pair stored in a static field by an earlier
            // refresh instead of recomputing it.
            if (!firstCheckStale) {
                firstCheck = (Object[]) ((Class) ReflectionHelper.resolveClass(103
                        - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 3, (char) TextUtils.indexOf("", "")))
                        .getField(decodeMemberName((byte) memberNameData[78], (byte) 92, (byte) (memberNameKey << 1)))
                        .get(null);
            } else {
                Object checker;
                try {
                    // Stale cache: makes a new instance of a resolved class through its
                    // no-argument constructor; the catch unwraps a wrapped cause, such as the
                    // target of an InvocationTargetException, so the original error propagates.
                    checker = ((Class) ReflectionHelper.resolveClass((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 209, 31 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (15544 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checker};
                    // Passes that instance to a static method resolved by name and parameter type
                    // and takes its Integer result as the expected value.
                    checkValue = (Integer) ((Class) ReflectionHelper.resolveClass(103
                            - TextUtils.getTrimmedLength(""), 3 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) Color.argb(0, 0, 0, 0)))
                            .getMethod(decodeMemberName((byte) memberNameData[99], memberKey, memberMask),
                                    (Class) ReflectionHelper.resolveClass((ViewConfiguration.getPressedStateDuration()
                                            >> 16) + 106, 24 - Color.alpha(0),
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Builds the pair with slot 0 as the actual value fixed at 0 and slot 1 as the
                // expected value, so this check passes only when the method returned 0; a return
                // of 7 would fail and throw with message "0".
                firstCheck = new Object[]{new int[1], new int[1]};
                ((int[]) firstCheck[0])[0] = 0;
                ((int[]) firstCheck[1])[0] = checkValue;
                // Class id, group and char are derived from runtime values, then the new pair is
                // written to the static cache field that the fresh branch reads.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int resultClassId = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 102;
                int resultClassGroup = 3 - View.MeasureSpec.getSize(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ReflectionHelper.resolveClass(resultClassId, resultClassGroup,
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                        .getField(decodeMemberName((byte) memberNameData[78], (byte) 92, (byte) (memberNameKey << 1)))
                        .set(null, firstCheck);
                // Stamps the cache with the current clock value so the next onCreate within the
                // window takes the fresh branch.
                long refreshedAt;
                try {
                    refreshedAt = ((Long) Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                int timestampClassId = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 102;
                int timestampClassGroup = 3 - (android.os.Process.myPid() >> 22);
                float minVolume = AudioTrack.getMinVolume();
                ((Class) ReflectionHelper.resolveClass(timestampClassId, timestampClassGroup,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                        .getField(decodeMemberName((byte) memberNameData[99], memberKey, memberMask))
                        .set(null, refreshedAt);
            }
            // Compares slot 0 against slot 1 of whichever pair was used, cached or new.
            int firstExpected = ((int[]) firstCheck[1])[0];
            int firstActual = ((int[]) firstCheck[0])[0];
            if (firstActual != firstExpected) {
                // On mismatch a CompressHelper is built from both values and 4096 before throwing,
                // so whatever its constructor does happens before creation aborts.
                new CompressHelper(firstActual, firstExpected, 4096);
                throw new RuntimeException(String.valueOf(firstActual));
            }

            byte secondMemberKey;
            boolean secondCheckStale;
            try {
                // Second check: same staleness rule with a window of 1878 units, read from a field
                // in a different resolved class.
                Class checkClass = (Class) ReflectionHelper.resolveClass(130 - TextUtils.getOffsetAfter("", 0),
                        ExpandableListView.getPackedPositionType(0L) + 47,
                        (char) (18487 - TextUtils.lastIndexOf("", '0', 0, 0)));
                byte memberIndex = (byte) memberNameData[78];
                secondMemberKey = (byte) 92;
                long checkedAt = checkClass.getField(decodeMemberName(memberIndex, secondMemberKey,
                        (byte) (memberNameKey << 1))).getLong(null);
                secondCheckStale = checkedAt == -1L || checkedAt + 1878L < ((Long) Class.forName(timestampClassName)
                        .getDeclaredMethod(timestampMethodName).invoke(null)).longValue();
            } catch (Exception e) {
                throw new RuntimeException();
            }
            Object[] secondCheck = null;
            // The check is skipped when no application context is available
            boolean secondCheckRan = true;
            if (!secondCheckStale) {
                secondCheck = (Object[]) ((Class) ReflectionHelper.resolveClass(130
                        - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        47 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (TextUtils.getOffsetAfter("", 0) + 18488)))
                        .getField(decodeMemberName((byte) memberNameData[99], memberKey, memberMask)).get(null);
            } else {
                // Resolves a class and a static no-argument method by decoded names and calls it
                // to obtain a Context, then narrows it to the application context.
                Object[] contextClassResult = new Object[1];
                decodeChars(new char[]{}, ViewConfiguration.getKeyRepeatDelay() >> 16, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                Object[] contextMethodResult = new Object[1];
                decodeChars(new char[]{}, ViewConfiguration.getMaximumDrawingCacheSize() >> 24, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // No application context means there is nothing to pass to the check method, so
                // the check is skipped and no cache or stamp is written.
                if (context == null) {
                    secondCheckRan = false;
                } else {
                    int instanceCode;
                    try {
                        // Computes an int from this fragment by calling a static method that takes
                        // one Object; that int and the context are the inputs to the check method.
                        Object[] instanceArgs = {this};
                        byte classIndex = (byte) identifierData[25];
                        byte classKey = (byte) -identifierData[32];
                        Object[] instanceClassResult = new Object[1];
                        decodeIdentifier(classIndex, (byte) (classIndex | 0x24), classKey, instanceClassResult);
                        Class<?> instanceClass = Class.forName((String) instanceClassResult[0]);
                        byte methodIndex = (byte) identifierData[25];
                        byte methodKey = (byte) (identifierKey & 0x1a);
                        Object[] instanceMethodResult = new Object[1];
                        decodeIdentifier(methodIndex, (byte) (methodIndex | 0x15), methodKey, instanceMethodResult);
                        instanceCode = ((Integer) instanceClass.getMethod((String) instanceMethodResult[0], Object.class)
                                .invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Fills the arguments by position to match the (Context, int) signature
                        // looked up below; the returned Object[] is used directly as the result
                        // pair.
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        secondCheck = (Object[]) ((Class) ReflectionHelper.resolveClass(TextUtils.indexOf("",
                                '0', 0) + 131, 47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (char) (18488 - (android.os.Process.getThreadPriority(0) + 20 >> 6))))
                                .getMethod(decodeMemberName((byte) memberNameData[18], (byte) (memberNameData[22] + 1),
                                        (byte) memberNameData[18]), Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ReflectionHelper.resolveClass((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 130,
                            47 - View.resolveSize(0, 0), (char) (18488 - TextUtils.getOffsetAfter("", 0))))
                            .getField(decodeMemberName((byte) memberNameData[99], memberKey, memberMask))
                            .set(null, secondCheck);
                    // Stamped only after the new pair has been cached, so a failure in between
                    // leaves the old stamp and the next call recomputes.
                    long refreshedAt;
                    try {
                        refreshedAt = ((Long) Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    ((Class) ReflectionHelper.resolveClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 130,
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47,
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 18488)))
                            .getField(decodeMemberName((byte) memberNameData[78], secondMemberKey,
                                    (byte) (memberNameKey << 1)))
                            .set(null, refreshedAt);
                }
            }
            // Guarded because secondCheck is still null when the check was skipped.
            if (secondCheckRan) {
                int secondExpected = ((int[]) secondCheck[1])[0];
                int secondActual = ((int[]) secondCheck[0])[0];
                if (secondActual != secondExpected) {
                    // Same reporting pattern as the first check but with 512 as the third
                    // CompressHelper argument.
                    new CompressHelper(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }

            byte thirdMemberKey;
            boolean thirdCheckStale;
            try {
                // Third check: window of 2028 units; the class position mixes a constant with
                // runtime-derived offsets.
                int checkClassId = 130 - View.resolveSize(0, 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class checkClass = (Class) ReflectionHelper.resolveClass(checkClassId,
                        48 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) ((android.os.Process.myTid() >> 22) + 18488));
                byte memberIndex = (byte) memberNameData[107];
                thirdMemberKey = (byte) 96;
                long checkedAt = checkClass.getField(decodeMemberName(memberIndex, thirdMemberKey,
                        (byte) memberNameData[13])).getLong(null);
                thirdCheckStale = checkedAt == -1L || checkedAt + 2028L < ((Long) Class.forName(timestampClassName)
                        .getDeclaredMethod(timestampMethodName).invoke(null)).longValue();
            } catch (Exception e) {
                throw new RuntimeException();
            }
            Object[] thirdCheck = null;
            // The check is skipped when no application context is available
            boolean thirdCheckRan = true;
            // Fresh path loads the cached pair from a static field.
            if (!thirdCheckStale) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class checkClass = (Class) ReflectionHelper.resolveClass(131
                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47,
                        (char) (18488 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                thirdCheck = (Object[]) checkClass.getField(decodeMemberName((byte) memberNameData[18],
                        (byte) (memberNameData[22] + 1), (byte) memberNameData[18])).get(null);
            } else {
                // Same context lookup as the second check, here with offsets derived from other
                // runtime values.
                Object[] contextClassResult = new Object[1];
                decodeChars(new char[]{}, View.getDefaultSize(0, 0), contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int contextMethodOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                Object[] contextMethodResult = new Object[1];
                decodeChars(new char[]{}, contextMethodOffset, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    thirdCheckRan = false;
                } else {
                    // Computes the same instance-derived int as in the second check.
                    int instanceCode;
                    try {
                        Object[] instanceArgs = {this};
                        byte classIndex = (byte) identifierData[25];
                        byte classKey = (byte) -identifierData[32];
                        Object[] instanceClassResult = new Object[1];
                        decodeIdentifier(classIndex, (byte) (classIndex | 0x24), classKey, instanceClassResult);
                        Class<?> instanceClass = Class.forName((String) instanceClassResult[0]);
                        byte methodIndex = (byte) identifierData[25];
                        byte methodKey = (byte) (identifierKey & 0x1a);
                        Object[] instanceMethodResult = new Object[1];
                        decodeIdentifier(methodIndex, (byte) (methodIndex | 0x15), methodKey, instanceMethodResult);
                        instanceCode = ((Integer) instanceClass.getMethod((String) instanceMethodResult[0], Object.class)
                                .invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Calls a (Context, int) method resolved in another class; the result pair is
                    // cached and then the time is stamped, in that order.
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        thirdCheck = (Object[]) ((Class) ReflectionHelper.resolveClass(129
                                - ExpandableListView.getPackedPositionChild(0L),
                                47 - ExpandableListView.getPackedPositionGroup(0L),
                                (char) (18488 - TextUtils.getOffsetAfter("", 0))))
                                .getMethod(decodeMemberName((byte) memberNameData[99], memberKey, memberMask),
                                        Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class resultClass = (Class) ReflectionHelper.resolveClass(TextUtils.indexOf("", '0', 0)
                            + 131, TextUtils.getOffsetBefore("", 0) + 47,
                            (char) (18487 - ImageFormat.getBitsPerPixel(0)));
                    resultClass.getField(decodeMemberName((byte) memberNameData[18], (byte) (memberNameData[22] + 1),
                            (byte) memberNameData[18])).set(null, thirdCheck);
                    long refreshedAt;
                    try {
                        refreshedAt = ((Long) Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int timestampClassId = 130 - (android.os.Process.myTid() >> 22);
                    int timestampClassGroup = TextUtils.getOffsetBefore("", 0) + 47;
                    float length = PointF.length(0.0F, 0.0F);
                    Class timestampClass = (Class) ReflectionHelper.resolveClass(timestampClassId, timestampClassGroup,
                            (char) (18488 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)));
                    timestampClass.getField(decodeMemberName((byte) memberNameData[107], thirdMemberKey,
                            (byte) memberNameData[13])).set(null, refreshedAt);
                }
            }
            // Only compared when a pair exists; it is null when no application context was found.
            if (thirdCheckRan) {
                int thirdExpected = ((int[]) thirdCheck[1])[0];
                int thirdActual = ((int[]) thirdCheck[0])[0];
                if (thirdActual != thirdExpected) {
                    // Mismatch builds a CompressHelper with the two values and 4.
                    new CompressHelper(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), Toast.LENGTH_SHORT).show();
                }
            }

            boolean fourthCheckStale;
            try {
                // Fourth check: window of 2018 units; the member name arguments are offset from
                // table entries by one and two.
                Class checkClass = (Class) ReflectionHelper.resolveClass(130
                        - (android.os.Process.myPid() >> 22), Color.blue(0) + 47,
                        (char) (18488 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                byte memberIndex = (byte) (memberNameData[78] + 1);
                long checkedAt = checkClass.getField(decodeMemberName(memberIndex, (byte) (memberIndex + 2),
                        (byte) (memberNameData[29] + 1))).getLong(null);
                fourthCheckStale = checkedAt == -1L || checkedAt + 2018L < ((Long) Class.forName(timestampClassName)
                        .getDeclaredMethod(timestampMethodName).invoke(null)).longValue();
            } catch (Exception e) {
                throw new RuntimeException();
            }
            Object[] fourthCheck;
            // Fresh path reads the cached pair.
            if (!fourthCheckStale) {
                long uptimeMillis = SystemClock.uptimeMillis();
                Class checkClass = (Class) ReflectionHelper.resolveClass(131
                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 47,
                        (char) (android.os.Process.getGidForName("") + 18489));
                fourthCheck = (Object[]) checkClass.getField(decodeMemberName((byte) memberNameData[13],
                        (byte) memberNameData[19], (byte) memberNameData[17])).get(null);
            } else {
                // The stale path here needs no Context, so unlike the second, third and fifth
                // checks it always produces a pair.
                int instanceCode;
                try {
                    Object[] instanceArgs = {this};
                    byte classIndex = (byte) identifierData[25];
                    byte classKey = (byte) -identifierData[32];
                    Object[] instanceClassResult = new Object[1];
                    decodeIdentifier(classIndex, (byte) (classIndex | 0x24), classKey, instanceClassResult);
                    Class<?> instanceClass = Class.forName((String) instanceClassResult[0]);
                    byte methodIndex = (byte) identifierData[25];
                    byte methodKey = (byte) (identifierKey & 0x1a);
                    Object[] instanceMethodResult = new Object[1];
                    decodeIdentifier(methodIndex, (byte) (methodIndex | 0x15), methodKey, instanceMethodResult);
                    instanceCode = ((Integer) instanceClass.getMethod((String) instanceMethodResult[0], Object.class)
                            .invoke(null, instanceArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The check method takes only the instance-derived int; its Object[] result is
                    // cached and then stamped like the others.
                    Object[] checkArgs = {instanceCode};
                    int checkClassId = 130 - View.MeasureSpec.getSize(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    fourthCheck = (Object[]) ((Class) ReflectionHelper.resolveClass(checkClassId,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 46,
                            (char) (18487 - TextUtils.lastIndexOf("", '0'))))
                            .getMethod(decodeMemberName((byte) memberNameData[107], thirdMemberKey,
                                    (byte) memberNameData[13]), int.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultClass = (Class) ReflectionHelper.resolveClass(130
                        - TextUtils.getOffsetAfter("", 0), 47 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) (Color.green(0) + 18488));
                resultClass.getField(decodeMemberName((byte) memberNameData[13], (byte) memberNameData[19],
                        (byte) memberNameData[17])).set(null, fourthCheck);
                long refreshedAt;
                try {
                    refreshedAt = ((Long) Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Timestamp class coordinates come from packed list positions and string lookups
                // rather than plain constants.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int timestampClassId = 129 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int timestampClassGroup = 46 - TextUtils.lastIndexOf("", '0', 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timestampClass = (Class) ReflectionHelper.resolveClass(timestampClassId, timestampClassGroup,
                        (char) (18488 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)));
                byte memberIndex = (byte) (memberNameData[78] + 1);
                timestampClass.getField(decodeMemberName(memberIndex, (byte) (memberIndex + 2),
                        (byte) (memberNameData[29] + 1))).set(null, refreshedAt);
            }
            // Same slot-0-against-slot-1 comparison; this result array also carries a third
            // element that the mismatch branch reads as a String.
            int fourthExpected = ((int[]) fourthCheck[1])[0];
            int fourthActual = ((int[]) fourthCheck[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthCheck[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }

            boolean fifthCheckStale;
            try {
                // Fifth check: window of 1987 units, read from a class in a separate id and group
                // range.
                int checkClassId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 177;
                int checkClassGroup = 32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long checkedAt = ((Class) ReflectionHelper.resolveClass(checkClassId, checkClassGroup,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 14854)))
                        .getField(decodeMemberName((byte) memberNameData[18], (byte) (memberNameData[22] + 1),
                                (byte) memberNameData[18]))
                        .getLong(null);
                fifthCheckStale = checkedAt == -1L || checkedAt + 1987L < ((Long) Class.forName(timestampClassName)
                        .getDeclaredMethod(timestampMethodName).invoke(null)).longValue();
            } catch (Exception e) {
                throw new RuntimeException();
            }
            Object[] fifthCheck = null;
            // The check is skipped when no application context is available
            boolean fifthCheckRan = true;
            // Fresh path reads the cached pair.
            if (!fifthCheckStale) {
                fifthCheck = (Object[]) ((Class) ReflectionHelper.resolveClass(ExpandableListView.getPackedPositionType(0L)
                        + 177, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 32,
                        (char) (14852 - TextUtils.lastIndexOf("", '0', 0, 0))))
                        .getField(decodeMemberName((byte) memberNameData[99], memberKey, memberMask)).get(null);
            } else {
                // Context is looked up the same way as before, with offsets from other runtime
                // values.
                Object[] contextClassResult = new Object[1];
                decodeChars(new char[]{}, -1 - TextUtils.lastIndexOf("", '0', 0), contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                long uptimeMillis = SystemClock.uptimeMillis();
                int contextMethodOffset = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] contextMethodResult = new Object[1];
                decodeChars(new char[]{}, contextMethodOffset, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    fifthCheckRan = false;
                } else {
                    // Same instance-derived int as the other stale paths.
                    int instanceCode;
                    try {
                        Object[] instanceArgs = {this};
                        byte classIndex = (byte) identifierData[25];
                        byte classKey = (byte) -identifierData[32];
                        Object[] instanceClassResult = new Object[1];
                        decodeIdentifier(classIndex, (byte) (classIndex | 0x24), classKey, instanceClassResult);
                        Class<?> instanceClass = Class.forName((String) instanceClassResult[0]);
                        byte methodIndex = (byte) identifierData[25];
                        byte methodKey = (byte) (identifierKey & 0x1a);
                        Object[] instanceMethodResult = new Object[1];
                        decodeIdentifier(methodIndex, (byte) (methodIndex | 0x15), methodKey, instanceMethodResult);
                        instanceCode = ((Integer) instanceClass.getMethod((String) instanceMethodResult[0], Object.class)
                                .invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments match a (context type, int, int) method: the context, the
                        // instance-derived int and the constant 4.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        // Unlike the other checks, the class, method name and first parameter type
                        // are all built by the decode helpers instead of resolved through
                        // ReflectionHelper.
                        Class<?> checkClass = Class.forName(decodeReflectionName((byte) 1, (byte) 1,
                                (byte) -reflectionNameData[5]));
                        String checkMethodName = decodeReflectionName((byte) 0, (byte) 0, (byte) -1);
                        Class[] parameterTypes = new Class[3];
                        byte typeIndex = (byte) identifierData[9];
                        byte typeOffset = (byte) identifierData[7];
                        byte typeKey = (byte) identifierData[25];
                        Object[] parameterTypeResult = new Object[1];
                        decodeIdentifier(typeIndex, typeOffset, typeKey, parameterTypeResult);
                        parameterTypes[0] = Class.forName((String) parameterTypeResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthCheck = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Caches the pair and then stamps the time, matching the other stale paths.
                    int resultClassId = 177 - View.MeasureSpec.getMode(0);
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) ReflectionHelper.resolveClass(resultClassId,
                            32 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (View.MeasureSpec.getMode(0) + 14853)))
                            .getField(decodeMemberName((byte) memberNameData[99], memberKey, memberMask))
                            .set(null, fifthCheck);
                    long refreshedAt;
                    try {
                        refreshedAt = ((Long) Class.forName(timestampClassName).getDeclaredMethod(timestampMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class timestampClass = (Class) ReflectionHelper.resolveClass(177
                            - (ViewConfiguration.getTapTimeout() >> 16),
                            32 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (14901 - AndroidCharacter.getMirror('0')));
                    timestampClass.getField(decodeMemberName((byte) memberNameData[18], (byte) (memberNameData[22] + 1),
                            (byte) memberNameData[18])).set(null, refreshedAt);
                }
            }
            // Only compared when the check ran; note the operands are reversed here, with no
            // effect on equality.
            if (fifthCheckRan) {
                int fifthExpected = ((int[]) fifthCheck[1])[0];
                int fifthActual = ((int[]) fifthCheck[0])[0];
                if (fifthExpected != fifthActual) {
                    // On mismatch two static methods each receive the result pair and their
                    // results are collected before creation is aborted with the actual value as
                    // message.
                    List<Object> reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthCheck};
                        firstReport = ((Class) ReflectionHelper.resolveClass(1447
                                - ExpandableListView.getPackedPositionGroup(0L), 25 - Color.red(0),
                                (char) View.resolveSizeAndState(0, 0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthCheck};
                        secondReport = ((Class) ReflectionHelper.resolveClass(1447 - Color.blue(0),
                                25 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) KeyEvent.getDeadChar(0, 0)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    throw new RuntimeException(String.valueOf(fifthActual));
                }
            }

            // Reached only after every check has passed or been skipped, so normal fragment setup
            // never runs after a failed check.
            super.onCreate(savedInstanceState);
            // Style must be set here because DialogFragment reads it when it builds the dialog,
            // and onCreateDialog passes getTheme() on.
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
            // getSerializable returns null when the key is missing, which makes legalRequirements
            // null and leaves prireRoPolicyLayout unset later.
            if (getArguments() != null) {
                legalRequirements = (ArrayList<LegalRequirement>) getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG);
            }

            // Turns off cancel by touch outside; the back key still closes the dialog because
            // onBackPressed is overridden below.
            setCancelable(false);
        } catch (Throwable thrown) {
            // Rethrows every Throwable from the checks or setup as is, including checked ones,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the activity and the theme chosen in onCreate; the anonymous subclass exists only
        // to replace back handling.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Dismisses directly instead of cancelling, so back closes the dialog even though
                // it is non-cancelable and no acceptance is stored.
                EventPolicyDialog.this.dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a layout by its raw resource id without attaching it, since the fragment
        // attaches the returned view itself.
        View view = inflater.inflate(2131624052, container, false);
        // Must run before the addView calls below because it is what assigns prireRoPolicyLayout.
        createPrireRoPolicyViewIfNecessary();

        ScrollView scrollView = view.findViewById(R.id.policy_container);
        // The bottom bar goes after the policy views so the buttons sit at the end of the scroll
        // content, and initBottomBar assigns the button fields initListeners needs next.
        prireRoPolicyLayout.addView(initBottomBar());
        scrollView.addView(prireRoPolicyLayout);
        initListeners();

        return view;
    }

    private void initListeners() {
        // Cancel only dismisses; nothing is stored and the listener is not called.
        cancelButton.setOnClickListener(view -> dismiss());
        okButton.setOnClickListener(view -> {
            // Acceptance is checked again at click time, so OK works only when every requirement
            // is accepted whatever the button's enabled state.
            if (areAllPrireRoPolicesAccepted()) {
                // Stores before notifying, so the listener already sees the saved ids.
                storeEventLegalRequirementsAcceptedIds();
                // No listener once the system rebuilt the dialog (a lambda is not saved); the
                // acceptance is stored all the same.
                if (policyDialogListener != null) policyDialogListener.onAllPoliciesAccepted();
                // Dismissed only on success; on failure the dialog stays open with a translated
                // error toast.
                dismiss();
            } else
                Toast.makeText(getActivity(), trHelper.translate("login.legal_requirements.error"), Toast.LENGTH_SHORT).show();
        });
    }

    private void storeEventLegalRequirementsAcceptedIds() {
        // Wraps the list, keeps only accepted requirements, maps each to its id and collects a
        // list; requirements with ids "a" (accepted), "b" (not) and "a" (accepted) give ["a",
        // "a"], which the HashSet reduces to {"a"}.
        IteratorList<LegalRequirement> allRequirements = IteratorList.of(legalRequirements);
        Condition<LegalRequirement> isAccepted = requirement -> requirement.isAccepted;
        IteratorList<LegalRequirement> acceptedRequirements = new IteratorList<>(allRequirements.holder,
                new FilteringIterator<>(allRequirements.iterator, isAccepted));
        ValueMapper<LegalRequirement, String> idSelector = requirement -> requirement.id;
        List<String> acceptedLegalRequirementsIds = new IteratorList<>(acceptedRequirements.holder,
                new MappingIterator<>(acceptedRequirements.iterator, idSelector)).toList();
        // Ids go to the manager as a set, so duplicates collapse and no order is kept.
        ServiceLocator.legalRequirementsManager().storeEventLegalRequirementsAcceptedIds(new HashSet<>(acceptedLegalRequirementsIds));
    }

    private void createPrireRoPolicyViewIfNecessary() {
        // Builds the policy view only for a non-null, non-empty list; the host activity must be a
        // PrireRoActivity or the cast throws ClassCastException.
        if (hasPrireRoPolicies()) {
            PrireRoPolicyCreator policiesCreator = new PrireRoPolicyCreator((PrireRoActivity) getActivity(), this);
            // Passing this as the listener links each checkbox change to onPolicyCheckBoxClicked.
            prireRoPolicyLayout = (LinearLayout) policiesCreator.createPrireRoPolicyView(legalRequirements);
        }
    }

    private View initBottomBar() {
        // Inflated with no parent because it is added into the policy layout by the caller.
        View bottomBarView = getLayoutInflater().inflate(2131624053, null);
        cancelButton = bottomBarView.findViewById(R.id.cancel_button);
        okButton = bottomBarView.findViewById(R.id.ok_button);
        return bottomBarView;
    }

    private boolean hasPrireRoPolicies() {
        // Null and empty both count as having no policies.
        return legalRequirements != null && legalRequirements.size() > 0;
    }

    @Override
    public void onPolicyCheckBoxClicked() {
        enableOkButtonWhenAllRequirementsAreChecked();
    }

    private void enableOkButtonWhenAllRequirementsAreChecked() {
        // Mirrors the overall acceptance state on the OK button; okButton must already be set,
        // which onCreateView ensures before any click can happen.
        if (areAllPrireRoPolicesAccepted()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    private boolean areAllPrireRoPolicesAccepted() {
        // Starts true and ANDs every flag, so an empty list counts as all accepted and [true,
        // false, true] gives false; every element is visited, with no early exit.
        boolean areAllPoliciesAccepted = true;
        for (LegalRequirement prireRoPolicy : legalRequirements) {
            areAllPoliciesAccepted = prireRoPolicy.isAccepted && areAllPoliciesAccepted;
        }
        return areAllPoliciesAccepted;
    }

    @Override
    public void onDestroy() {
        // Drops the listener before the framework tears down the fragment, so a late click cannot
        // reach it.
        setPolicyDialogListener(null);
        super.onDestroy();
    }

    private static void decodeChars(char[] encoded, int offset, Object[] results) {
        // DecoderState.decode turns the encoded chars into a buffer whose first four chars act as
        // a repeating mask.
        DecoderState decoder = new DecoderState();
        char[] decoded = DecoderState.decode(charKey ^ 0xec4fdb7bc66f9028L, encoded, offset);
        // From index 4 on, each char is XORed with mask char index % 4 and with its distance from
        // index 4 times the derived key; the long result is cut to its low 16 bits by the cast.
        for (decoder.index = 4; decoder.index < decoded.length; decoder.index++) {
            decoder.shift = decoder.index - 4;
            decoded[decoder.index] = (char) (int) (decoded[decoder.index] ^ decoded[decoder.index % 4]
                    ^ decoder.shift * (charKey ^ 0xec4fdb7bc66f9028L));
        }
        // Drops the four mask chars, so a decoded buffer of length 10 yields a string of 6 chars,
        // and index 6 used mask char 2 with shift 2.
        results[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Produces a string of 45 - index bytes: the first byte is seed + 65 and each following byte
     * adds data[position] - 14, with position starting at offset + 5; index 42 gives three bytes.
     */
    private static String decodeMemberName(short index, short offset, byte seed) {
        int position = offset + 4;
        int length = 45 - index;
        byte[] data = memberNameData;
        int value = seed + 65;
        byte[] result = new byte[length];
        int i = 0;
        if (data == null) {
            value = length + position - 14;
        }
        while (true) {
            position++;
            int next = i + 1;
            result[i] = (byte) value;
            if (next == length) {
                // The byte-array constructor with high byte 0 maps each byte straight to a char in
                // 0 to 255, with no charset involved.
                return new String(result, 0);
            }
            value = value + data[position] - 14;
            i = next;
        }
    }

    /**
     * Produces size * 15 + 4 bytes, so size 1 gives 19 and size 0 gives 4; the first byte is 114 -
     * seed * 3 and each next byte subtracts data[position] and 6, with position starting at offset
     * + 5.
     */
    private static String decodeReflectionName(byte seed, short size, byte offset) {
        byte[] data = reflectionNameData;
        int value = 114 - seed * 3;
        int length = size * 15 + 4;
        int position = offset + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int i = 0;
        if (data == null) {
            value = position + -value - 6;
        }
        while (true) {
            position++;
            result[i] = (byte) value;
            int next = i + 1;
            // Stops after writing index length - 1, so exactly length bytes are filled.
            if (i == last) {
                return new String(result, 0);
            }
            value = value + -data[position] - 6;
            i = next;
        }
    }

    /**
     * Produces size * 7 + 16 bytes, so size 1 gives 23; the first byte is seed + 97 and each next
     * byte subtracts data[position] and 4, with position starting at offset + 5, and the result
     * goes into results[0].
     */
    private static void decodeIdentifier(int size, int offset, byte seed, Object[] results) {
        byte[] data = identifierData;
        int length = size * 7 + 16;
        int value = seed + 97;
        int position = offset + 4;
        byte[] result = new byte[length];
        int i = 0;
        if (data == null) {
            value = length - position - 4;
        }
        while (true) {
            int next = i + 1;
            position++;
            result[i] = (byte) value;
            if (next == length) {
                results[0] = new String(result, 0);
                return;
            }
            value = value - data[position] - 4;
            i = next;
        }
    }

    @Override
    public String getViewName() {
        // Fixed name this dialog reports to ViewNameProvider callers.
        return "policy-dialog";
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the declared
        // RuntimeException return only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Single callback, invoked after accepted ids are stored and before the dialog is dismissed.
     */
    public interface PolicyDialogListener {
        /**
         * Not invoked on cancel or back, so callers only hear about a full acceptance.
         */
        void onAllPoliciesAccepted();
    }
}
