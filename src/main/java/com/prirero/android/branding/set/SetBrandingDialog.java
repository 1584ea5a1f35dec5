/*
 * Shows a non-cancelable dialog where the user types a branding text and hands it, with an
 * optional view listener, to a BrandingContract presenter. The presenter drives the dialog back
 * through the View methods below. Before onCreate finishes, five checks run in a fixed order. Each
 * one rebuilds class, field and method names from the static tables at the bottom and reaches them
 * by reflection. It reuses a result array cached in a static field while that array's stored time
 * is fresh, and otherwise recomputes and stores both. It then compares the array's first two int
 * slots: a mismatch ends onCreate with an exception, while a pass (or a skip) lets the normal
 * fragment setup run.
 */
package com.prirero.android.branding.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

import internal.BrandingContract;
import o.BrandingInputView;
import internal.BrandingPresenter;
import internal.ReflectionHelper;
import internal.ReportHelper;
import internal.XorDecoder;

/**
 * Acts as the passive side of the contract: user actions go to the presenter in
 * userActionListener, and the presenter answers through the View methods to change title,
 * subtitle, visibility and button state.
 */
public class SetBrandingDialog extends DialogFragment implements BrandingContract.View {


    /**
     * The widget fields are bound in onCreateView, so every View method that touches them assumes
     * onCreateView has already run.
     */
    private TextView subtitleTextView;
    private BrandingInputView brandingTextInputEditText;
    private ProgressBar progressBar;
    private Button okButton;
    private Button cancelButton;
    /**
     * Set by one of the two constructors; onCreateView calls start on it, and the buttons forward
     * submit and cancel to it.
     */
    private BrandingContract.Presenter userActionListener;
    /**
     * Stays null until registerBrandingViewListener runs; confirm hands it to the presenter as it
     * is, null included.
     */
    private BrandingContract.View.ViewListener brandingViewListener;

    /**
     * Goes through the no-argument constructor, so the new dialog owns a BrandingPresenter bound
     * to this instance.
     */
    public static SetBrandingDialog newInstance() {
        return new SetBrandingDialog();
    }


    /**
     * The framework recreates fragments through this public no-argument constructor, so a restored
     * dialog gets a fresh BrandingPresenter here.
     */
    public SetBrandingDialog() {
        userActionListener = new BrandingPresenter(this);
    }

    /**
     * A presenter supplied this way is lost if the framework later recreates the fragment, because
     * recreation goes through the no-argument constructor.
     */
    public SetBrandingDialog(BrandingContract.Presenter presenter) {
        this.userActionListener = presenter;
    }


    /**
     * Runs the five checks one after another, then calls super.onCreate and sets the dialog style.
     * The only other path that reaches super.onCreate is the early return in the fifth check when
     * no Context is found. A check whose two int slots differ throws (or makes an exception occur)
     * before super.onCreate, so the fragment never finishes creating.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Catches every Throwable, including checked reflection exceptions and causes unwrapped
        // further down, and passes it to rethrow so onCreate needs no throws clause.
        try {
            char[] dateClassChars = {};
            // The static ViewConfiguration getter returns a value well below 65536, so shifting it
            // right by 16 gives 0 and the length is 22.
            int dateClassLength = 22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] dateClassResult = new Object[1];
            // decryptString returns its text through slot 0 of the array; only the first
            // dateClassLength chars of the deciphered buffer become the string.
            decryptString(dateClassChars, dateClassLength, dateClassResult);
            String dateClassName = (String) dateClassResult[0];
            char[] dateMethodChars = {};
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The signum of the global action key timeout is added to 14, so a positive timeout
            // gives a length of 15.
            int dateMethodLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14;
            Object[] dateMethodResult = new Object[1];
            decryptString(dateMethodChars, dateMethodLength, dateMethodResult);
            // The class and method named here form the clock for all five checks: a static
            // no-argument method whose Long result is compared against stored times.
            String dateMethodName = (String) dateMethodResult[0];

            // Each check reuses its stored result until the stored time expires, then recomputes and stores it again
            Object[] firstResult;
            // Labeled blocks replace flags: break firstCheckStale falls through to the recompute
            // code, and break firstResultReady skips it and goes straight to the comparison.
            firstResultReady: {
                firstCheckStale: {
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // ReflectionHelper.classFor turns three ints into a Class; the timestamp
                        // for this check is a static long field on that class.
                        Class stateClass = (Class) ReflectionHelper.classFor(104
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                3 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1));
                        // The same byte triple from stringTable (entry 37, half of it, and the
                        // negated entry 2) names the timestamp field here and in the write further
                        // down, so both uses must stay in step.
                        byte nameKey = (byte) stringTable[37];
                        long checkedAt = stateClass.getField(decodeString(nameKey, (byte) (nameKey >>> 1),
                                (byte) -stringTable[2])).getLong(null);
                        // A stored value of -1 means no time has been recorded yet, so the result
                        // must be computed.
                        if (checkedAt == -1L) {
                            break firstCheckStale;
                        }
                        // The cached result is stale once stored time plus 1970 falls below the
                        // clock. For example, stored 5000 with clock 7000 gives 6970 < 7000 and
                        // recomputes, while clock 6900 reuses the cache.
                        if (checkedAt + 1970L < ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName)
                                .invoke(null)).longValue()) {
                            break firstCheckStale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the stored time becomes a bare
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    // TextUtils.indexOf on an empty string finds nothing and returns -1, so the
                    // offset is 103.
                    int resultClassOffset = 102 - TextUtils.indexOf("", '0');
                    int resultClassLength = 3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // Fresh path: the cached Object[] is read from a static field whose name comes
                    // from the decodeString triple (stringTable entry 48, 54, 92).
                    firstResult = (Object[]) ((Class) ReflectionHelper.classFor(resultClassOffset, resultClassLength,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                            .getField(decodeString((byte) stringTable[48], (byte) 54, (byte) 92)).get(null);
                    // Leaves the outer block so the recompute code below is skipped.
                    break firstResultReady;
                }
                // Stale path: an object is built through a no-argument constructor and passed to a
                // static method, whose int becomes the expected value.
                Object checkTarget;
                try {
                    checkTarget = ((Class) ReflectionHelper.classFor(209 - KeyEvent.keyCodeFromString(""),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 31,
                            (char) (15543 - ExpandableListView.getPackedPositionChild(0L))))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the target in
                    // InvocationTargetException, so its cause is rethrown to let the constructor's
                    // own exception reach the outer handler; other throwables go out as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {checkTarget};
                    // Linux process ids stay below 2^22, so the shift yields 0 and the offset is
                    // 103.
                    int valueClassOffset = 103 - (android.os.Process.myPid() >> 22);
                    float length = PointF.length(0.0F, 0.0F);
                    Class valueClass = (Class) ReflectionHelper.classFor(valueClassOffset,
                            3 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (char) View.MeasureSpec.getSize(0));
                    byte nameKey = (byte) stringTable[37];
                    // The returned Integer is unboxed, so a null return would end the check with a
                    // NullPointerException.
                    checkValue = (Integer) valueClass.getMethod(decodeString(nameKey, (byte) (nameKey >>> 1),
                            (byte) -stringTable[2]),
                            (Class) ReflectionHelper.classFor(-16777110 - Color.rgb(0, 0, 0),
                            24 - KeyEvent.normalizeMetaState(0), (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 holds the actual value and slot 1 the expected one, each in its own
                // int[1]. Since slot 0 is fixed at 0, this check passes only when checkValue is 0:
                // 0 passes, while 7 reports (0, 7, 4096) and throws with message "0".
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                // The new array goes into the same static field the fresh path reads, so later
                // onCreate calls within the time window reuse it.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int storeClassOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 102;
                int storeClassLength = TextUtils.getTrimmedLength("") + 3;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ReflectionHelper.classFor(storeClassOffset, storeClassLength,
                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                        .getField(decodeString((byte) stringTable[48], (byte) 54, (byte) 92)).set(null, firstResult);
                // The clock is read only after the result is stored, so the timestamp is written
                // last.
                long now;
                try {
                    now = ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; reflection unwraps it when the target
                // field is a primitive long, which the getLong read above expects.
                Long checkedAt = now;
                Class stateClass = (Class) ReflectionHelper.classFor(103
                        - (ViewConfiguration.getTouchSlop() >> 8), View.combineMeasuredStates(0, 0) + 3,
                        (char) (ViewConfiguration.getTouchSlop() >> 8));
                byte[] table = stringTable;
                byte nameKey = (byte) table[37];
                stateClass.getField(decodeString(nameKey, (byte) (nameKey >>> 1), (byte) -table[2])).set(null, checkedAt);
            }
            // Both the cached and the freshly computed paths arrive here with firstResult
            // assigned.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // The ReportHelper instance is discarded, so anything it does happens inside its
                // constructor; 4096 tells this report apart from those of the other checks.
                new ReportHelper(firstActual, firstExpected, 4096);
                // The exception message carries only the actual value.
                throw new RuntimeException(String.valueOf(firstActual));
            }

            // break secondCheck further down leaves this whole block, comparison included, when no
            // application Context can be obtained.
            secondCheck: {
                Object[] secondResult;
                secondResultReady: {
                    byte nameStart;
                    byte nameOffset;
                    secondCheckStale: {
                        try {
                            // TextUtils.getOffsetBefore returns 0 for offset 0, so the offset is
                            // 130.
                            int stateClassOffset = TextUtils.getOffsetBefore("", 0) + 130;
                            int stateClassLength = 47 - Color.blue(0);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class stateClass = (Class) ReflectionHelper.classFor(stateClassOffset, stateClassLength,
                                    (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 18488));
                            byte nameKey = (byte) stringTable[48];
                            // nameStart and nameOffset are assigned before either break, so they
                            // are definitely set on the recompute path, where the timestamp write
                            // reuses them; moving them below the breaks would not compile.
                            nameStart = (byte) 54;
                            nameOffset = (byte) 92;
                            long checkedAt = stateClass.getField(decodeString(nameKey, nameStart, nameOffset)).getLong(null);
                            if (checkedAt == -1L) {
                                break secondCheckStale;
                            }
                            // Same staleness rule as the first check, but with a window of 1851
                            // instead of 1970.
                            if (checkedAt + 1851L < ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName)
                                    .invoke(null)).longValue()) {
                                break secondCheckStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // Reads the cached array from a field named by the stringTable entry 37
                        // triple, the same name the recompute path uses to store it.
                        Class resultClass = (Class) ReflectionHelper.classFor(131
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                View.MeasureSpec.getMode(0) + 47, (char) (18487 - TextUtils.lastIndexOf("", '0', 0, 0)));
                        byte[] table = stringTable;
                        byte nameKey = (byte) table[37];
                        secondResult = (Object[]) resultClass.getField(decodeString(nameKey, (byte) (nameKey >>> 1),
                                (byte) -table[2])).get(null);
                        break secondResultReady;
                    }
                    // A Context is obtained by calling a static no-argument method whose holder
                    // class and method name come from decryptString, then narrowing the result to
                    // its application context.
                    char[] contextClassChars = {};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int contextClassLength = 26 - (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] contextClassResult = new Object[1];
                    decryptString(contextClassChars, contextClassLength, contextClassResult);
                    Class<?> contextHolder = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = 17 - TextUtils.lastIndexOf("", '0');
                    Object[] contextMethodResult = new Object[1];
                    decryptString(contextMethodChars, contextMethodLength, contextMethodResult);
                    Context context = (Context) contextHolder.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    // The null test keeps getApplicationContext from being called on a null
                    // result.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context, neither the result nor the time is updated, so the next
                    // onCreate tries this check again.
                    if (context == null) {
                        break secondCheck;
                    }
                    int selfValue;
                    try {
                        // The dialog itself is passed to a static method that takes an Object and
                        // returns an int; that int feeds the compute call next.
                        Object[] selfArgs = {this};
                        byte helperOffset = (byte) emptyTable[25];
                        // A single table entry supplies the offset, the length and the start for
                        // the class name.
                        byte helperLength = (byte) helperOffset;
                        Object[] helperClassResult = new Object[1];
                        decodeHelperName(helperOffset, helperLength, (byte) helperLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte methodOffset = (byte) emptyTable[31];
                        byte methodLength = (byte) emptyTable[25];
                        byte methodStart = (byte) emptyTable[7];
                        Object[] methodNameResult = new Object[1];
                        decodeHelperName(methodOffset, methodLength, methodStart, methodNameResult);
                        selfValue = ((Integer) helperClass.getMethod((String) methodNameResult[0], Object.class)
                                .invoke(null, selfArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Slots are filled in reverse, but the positions match the parameter list
                        // Context, int.
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = selfValue;
                        computeArgs[0] = context;
                        // Each empty-string indexOf gives -1 and resolveSizeAndState(0, 0, 0)
                        // gives 0, so the class arguments are 130, 47 and 18488, the same as those
                        // used to read this check's stored time.
                        secondResult = (Object[]) ((Class) ReflectionHelper.classFor(TextUtils.indexOf("",
                                '0', 0, 0) + 131, View.resolveSizeAndState(0, 0, 0) + 47,
                                (char) (TextUtils.indexOf("", '0', 0) + 18489)))
                                .getMethod(decodeString((byte) (stringTable[99] - 1), (byte) stringTable[18],
                                (byte) (stringTable[22] + 1)), Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new array where the fresh path reads it.
                    int storeClassOffset = TextUtils.lastIndexOf("", '0', 0) + 131;
                    int storeClassLength = KeyEvent.getDeadChar(0, 0) + 47;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class storeClass = (Class) ReflectionHelper.classFor(storeClassOffset, storeClassLength,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18487));
                    byte[] table = stringTable;
                    byte nameKey = (byte) table[37];
                    storeClass.getField(decodeString(nameKey, (byte) (nameKey >>> 1), (byte) -table[2]))
                            .set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The time is stored last, under the name bytes captured at the top of the
                    // staleness check.
                    Long checkedAt = now;
                    int timeClassOffset = 130 - View.MeasureSpec.getMode(0);
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ReflectionHelper.classFor(timeClassOffset,
                            47 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 18488)))
                            .getField(decodeString((byte) stringTable[48], nameStart, nameOffset)).set(null, checkedAt);
                }
                // Reached either from the cached path or after a successful recompute; the skip
                // path breaks out before this point.
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                if (secondActual != secondExpected) {
                    // 512 marks this check in the report; the exception again carries the actual
                    // value.
                    new ReportHelper(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }

            // Same shape as the second check, with a window of 1919 and different name triples for
            // the result and time fields.
            thirdCheck: {
                Object[] thirdResult;
                thirdResultReady: {
                    thirdCheckStale: {
                        try {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            float minVolume = AudioTrack.getMinVolume();
                            Class stateClass = (Class) ReflectionHelper.classFor(131
                                    - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    47 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (Color.argb(0, 0, 0, 0) + 18488));
                            // Entries 13 and 14 plus entry 13 with 0x60 set name the timestamp
                            // field; the write on the recompute path must use the same triple.
                            byte nameLength = (byte) stringTable[14];
                            byte nameStart = (byte) stringTable[13];
                            long checkedAt = stateClass.getField(decodeString(nameLength, nameStart,
                                    (byte) (nameStart | 0x60))).getLong(null);
                            if (checkedAt == -1L) {
                                break thirdCheckStale;
                            }
                            if (checkedAt + 1919L < ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName)
                                    .invoke(null)).longValue()) {
                                break thirdCheckStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Linux nice values run from -20 to 19, so adding 20 gives 0 to 39,
                        // shifting right by 6 yields 0, and the offset is 130.
                        int resultClassOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 130;
                        float minVolume = AudioTrack.getMinVolume();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class resultClass = (Class) ReflectionHelper.classFor(resultClassOffset,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18487));
                        byte[] table = stringTable;
                        thirdResult = (Object[]) resultClass.getField(decodeString((byte) (table[99] - 1),
                                (byte) table[18], (byte) (table[22] + 1))).get(null);
                        break thirdResultReady;
                    }
                    char[] contextClassChars = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int contextClassLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26;
                    Object[] contextClassResult = new Object[1];
                    decryptString(contextClassChars, contextClassLength, contextClassResult);
                    Class<?> contextHolder = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodChars = {};
                    // The Context lookup matches the second check's, but each length is built from
                    // a different platform call.
                    int contextMethodLength = android.os.Process.getGidForName("") + 19;
                    Object[] contextMethodResult = new Object[1];
                    decryptString(contextMethodChars, contextMethodLength, contextMethodResult);
                    Context context = (Context) contextHolder.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no Context, the comparison and the ReportHelper call below are both
                    // skipped.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int selfValue;
                    try {
                        Object[] selfArgs = {this};
                        byte helperOffset = (byte) emptyTable[25];
                        byte helperLength = (byte) helperOffset;
                        Object[] helperClassResult = new Object[1];
                        decodeHelperName(helperOffset, helperLength, (byte) helperLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte methodOffset = (byte) emptyTable[31];
                        byte methodLength = (byte) emptyTable[25];
                        byte methodStart = (byte) emptyTable[7];
                        Object[] methodNameResult = new Object[1];
                        decodeHelperName(methodOffset, methodLength, methodStart, methodNameResult);
                        selfValue = ((Integer) helperClass.getMethod((String) methodNameResult[0], Object.class)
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
                        // The compute method here is named by the entry 37 triple, whereas the
                        // second check reads its time field under the entry 48 triple.
                        Class computeClass = (Class) ReflectionHelper.classFor(130
                                - View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0') + 48,
                                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 18488));
                        byte nameKey = (byte) stringTable[37];
                        thirdResult = (Object[]) computeClass.getMethod(decodeString(nameKey, (byte) (nameKey >>> 1),
                                (byte) -stringTable[2]), Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class storeClass = (Class) ReflectionHelper.classFor(130 - Color.blue(0),
                            47 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (18488 - Drawable.resolveOpacity(0, 0)));
                    byte[] table = stringTable;
                    storeClass.getField(decodeString((byte) (table[99] - 1), (byte) table[18], (byte) (table[22] + 1)))
                            .set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkedAt = now;
                    Class timeClass = (Class) ReflectionHelper.classFor((ViewConfiguration.getEdgeSlop()
                            >> 16) + 130, 47 - TextUtils.getOffsetAfter("", 0),
                            (char) (18488 - (android.os.Process.getThreadPriority(0) + 20 >> 6)));
                    byte[] timeTable = stringTable;
                    byte nameLength = (byte) timeTable[14];
                    byte nameStart = (byte) timeTable[13];
                    timeClass.getField(decodeString(nameLength, nameStart, (byte) (nameStart | 0x60))).set(null, checkedAt);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // A mismatch reports with code 4 and then does not fall through normally.
                if (thirdActual != thirdExpected) {
                    new ReportHelper(thirdActual, thirdExpected, 4);
                    // (n - 1) * n is always even, so this divides by zero
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }

            // The fourth check needs no Context: the compute method takes only the int derived
            // from this dialog, so it always reaches its comparison.
            Object[] fourthResult;
            fourthResultReady: {
                fourthCheckStale: {
                    try {
                        Class stateClass = (Class) ReflectionHelper.classFor((ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24) + 130, (ViewConfiguration.getLongPressTimeout() >> 16) + 47,
                                (char) (18488 - Gravity.getAbsoluteGravity(0, 0)));
                        byte nameLength = (byte) stringTable[13];
                        // Entry 13, entry 13 with 0x31 set, and entry 3 plus 1 name the timestamp
                        // field, and the recompute path writes under the same bytes.
                        long checkedAt = stateClass.getField(decodeString(nameLength, (byte) (nameLength | 0x31),
                                (byte) (stringTable[3] + 1))).getLong(null);
                        if (checkedAt == -1L) {
                            break fourthCheckStale;
                        }
                        // The staleness window for this check is 1886.
                        if (checkedAt + 1886L < ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName)
                                .invoke(null)).longValue()) {
                            break fourthCheckStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class resultClass = (Class) ReflectionHelper.classFor((ViewConfiguration.getFadingEdgeLength()
                            >> 16) + 130, TextUtils.lastIndexOf("", '0', 0, 0) + 48,
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18488));
                    byte[] table = stringTable;
                    fourthResult = (Object[]) resultClass.getField(decodeString((byte) (table[3] - 1), (byte) table[17],
                            (byte) table[19])).get(null);
                    break fourthResultReady;
                }
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    byte helperOffset = (byte) emptyTable[25];
                    byte helperLength = (byte) helperOffset;
                    Object[] helperClassResult = new Object[1];
                    decodeHelperName(helperOffset, helperLength, (byte) helperLength, helperClassResult);
                    Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                    byte methodOffset = (byte) emptyTable[31];
                    byte methodLength = (byte) emptyTable[25];
                    byte methodStart = (byte) emptyTable[7];
                    Object[] methodNameResult = new Object[1];
                    decodeHelperName(methodOffset, methodLength, methodStart, methodNameResult);
                    selfValue = ((Integer) helperClass.getMethod((String) methodNameResult[0], Object.class)
                            .invoke(null, selfArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Single int argument; the method name reuses the triple that the third check
                    // uses for its timestamp field.
                    Object[] computeArgs = {selfValue};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class computeClass = (Class) ReflectionHelper.classFor((elapsedRealtime < 0L ? -1
                            : elapsedRealtime == 0L ? 0 : 1) + 129, 47 - Color.argb(0, 0, 0, 0),
                            (char) (18488 - KeyEvent.normalizeMetaState(0)));
                    byte nameLength = (byte) stringTable[14];
                    byte nameStart = (byte) stringTable[13];
                    fourthResult = (Object[]) computeClass.getMethod(decodeString(nameLength, nameStart,
                            (byte) (nameStart | 0x60)), int.class).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float minVolume = AudioTrack.getMinVolume();
                // Builds a class triple from different platform calls than the read above, and
                // stores the array under the entry 3 minus 1, 17 and 19 triple.
                Class storeClass = (Class) ReflectionHelper.classFor((minVolume > 0.0F ? 1
                        : minVolume == 0.0F ? 0 : -1) + 130, 46 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (char) (18488 - (ViewConfiguration.getTapTimeout() >> 16)));
                byte[] table = stringTable;
                storeClass.getField(decodeString((byte) (table[3] - 1), (byte) table[17], (byte) table[19]))
                        .set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = now;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class timeClass = (Class) ReflectionHelper.classFor((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 129, 46 - TextUtils.lastIndexOf("", '0'),
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 18488));
                byte[] timeTable = stringTable;
                byte nameLength = (byte) timeTable[13];
                timeClass.getField(decodeString(nameLength, (byte) (nameLength | 0x31), (byte) (timeTable[3] + 1)))
                        .set(null, checkedAt);
            }
            // Unlike the second and third checks, no labeled skip exists here, so this comparison
            // runs on every pass.
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // A mismatch needs slot 2 to hold a String or null, or the cast throws
                // ClassCastException; the list is built and dropped.
                new ArrayList<>().add((String) fourthResult[2]);
                // Arguments are evaluated first, so unboxing the null Integer throws
                // NullPointerException before any toast is made.
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }

            // The fifth check's compute call takes the Context, the int derived from this dialog,
            // and the constant 4.
            Object[] fifthResult;
            fifthResultReady: {
                fifthCheckStale: {
                    try {
                        // lastIndexOf on an empty string gives -1, argb(0, 0, 0, 0) gives 0, and a
                        // packed position of 0 is a group whose child index is -1, so the
                        // arguments are 177, 32 and 14853.
                        long checkedAt = ((Class) ReflectionHelper.classFor(TextUtils.lastIndexOf("",
                                '0', 0, 0) + 178, Color.argb(0, 0, 0, 0) + 32,
                                (char) (14852 - ExpandableListView.getPackedPositionChild(0L))))
                                .getField(decodeString((byte) (stringTable[99] - 1), (byte) stringTable[18],
                                (byte) (stringTable[22] + 1))).getLong(null);
                        if (checkedAt == -1L) {
                            break fifthCheckStale;
                        }
                        // The staleness window for this check is 1968.
                        if (checkedAt + 1968L < ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName)
                                .invoke(null)).longValue()) {
                            break fifthCheckStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class resultClass = (Class) ReflectionHelper.classFor(177
                            - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 32,
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 14853));
                    byte[] table = stringTable;
                    byte nameKey = (byte) table[37];
                    fifthResult = (Object[]) resultClass.getField(decodeString(nameKey, (byte) (nameKey >>> 1),
                            (byte) -table[2])).get(null);
                    break fifthResultReady;
                }
                char[] contextClassChars = {};
                int contextClassLength = Color.green(0) + 26;
                Object[] contextClassResult = new Object[1];
                decryptString(contextClassChars, contextClassLength, contextClassResult);
                Class<?> contextHolder = Class.forName((String) contextClassResult[0]);
                char[] contextMethodChars = {};
                int contextMethodLength = 18 - TextUtils.indexOf("", "");
                Object[] contextMethodResult = new Object[1];
                decryptString(contextMethodChars, contextMethodLength, contextMethodResult);
                Context context = (Context) contextHolder.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the check is skipped, but onCreate still finishes the normal
                // setup and returns, so no remaining step is bypassed.
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
                    return;
                }
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    byte helperOffset = (byte) emptyTable[25];
                    byte helperLength = (byte) helperOffset;
                    Object[] helperClassResult = new Object[1];
                    decodeHelperName(helperOffset, helperLength, (byte) helperLength, helperClassResult);
                    Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                    byte methodOffset = (byte) emptyTable[31];
                    byte methodLength = (byte) emptyTable[25];
                    byte methodStart = (byte) emptyTable[7];
                    Object[] methodNameResult = new Object[1];
                    decodeHelperName(methodOffset, methodLength, methodStart, methodNameResult);
                    selfValue = ((Integer) helperClass.getMethod((String) methodNameResult[0], Object.class)
                            .invoke(null, selfArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Three arguments in parameter order: the Context, the int from this dialog,
                    // then 4.
                    Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = selfValue;
                    computeArgs[0] = context;
                    // The class and method names come from decodeName over loadTable; the first
                    // parameter type is resolved by name through decodeHelperName with a fixed
                    // offset of 37.
                    Class<?> computeClass = Class.forName(decodeName((byte) loadTable[19], (byte) loadTable[20],
                            (byte) loadTable[19]));
                    String computeMethodName = decodeName((byte) loadTable[20], (byte) loadTable[19], (byte) loadTable[20]);
                    Class[] parameterTypes = new Class[3];
                    byte typeLength = (byte) emptyTable[7];
                    byte typeStart = (byte) emptyTable[32];
                    Object[] typeNameResult = new Object[1];
                    decodeHelperName((byte) 37, typeLength, typeStart, typeNameResult);
                    parameterTypes[0] = Class.forName((String) typeNameResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthResult = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes)
                            .invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Color.blue(0) is 0, keyCodeFromString("") is 0, and '0' has no mirror, so
                // getMirror returns it (48), giving 177, 32 and 14853, the same class as the read
                // at the top.
                Class storeClass = (Class) ReflectionHelper.classFor(Color.blue(0) + 177,
                        32 - KeyEvent.keyCodeFromString(""), (char) (AndroidCharacter.getMirror('0') + 14805));
                byte[] table = stringTable;
                byte nameKey = (byte) table[37];
                storeClass.getField(decodeString(nameKey, (byte) (nameKey >>> 1), (byte) -table[2])).set(null, fifthResult);
                long now;
                try {
                    now = ((Long) Class.forName(dateClassName).getDeclaredMethod(dateMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkedAt = now;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class timeClass = (Class) ReflectionHelper.classFor(178
                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 32,
                        (char) (14852 - TextUtils.lastIndexOf("", '0', 0, 0)));
                byte[] timeTable = stringTable;
                // The time is written under the entry 99, 18 and 22 triple that the staleness read
                // at the top uses.
                timeClass.getField(decodeString((byte) (timeTable[99] - 1), (byte) timeTable[18],
                        (byte) (timeTable[22] + 1))).set(null, checkedAt);
            }
            int fifthExpected = ((int[]) fifthResult[1])[0];
            int fifthActual = ((int[]) fifthResult[0])[0];
            // On a mismatch, the whole result array goes to two static report methods before the
            // exception ends onCreate.
            if (fifthActual != fifthExpected) {
                List<Object> reports = new ArrayList<>();
                Object firstReport;
                try {
                    // Method.invoke spreads this one-element array, so the report method receives
                    // fifthResult itself as its Object[] parameter.
                    Object[] reportArgs = {fifthResult};
                    float length = PointF.length(0.0F, 0.0F);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    // With every signum at 0 for zero inputs, the class arguments are 1447, 25 and
                    // 0.
                    firstReport = ((Class) ReflectionHelper.classFor((length > 0.0F ? 1
                            : length == 0.0F ? 0 : -1) + 1447,
                            25 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The reports are only collected in a local list, so anything they do happens
                // inside the two calls.
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {fifthResult};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int reportClassOffset = 1447
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    int reportClassLength = 25 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondReport = ((Class) ReflectionHelper.classFor(reportClassOffset, reportClassLength,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1)))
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
            // setStyle has to run before the dialog is created, which is why it sits in onCreate
            // after super.onCreate.
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw in front of it tells the compiler that this
            // path ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Inflates the layout from a numeric resource id and binds the widgets before wiring them. It
     * starts the presenter last, so any View call the presenter makes during start finds the
     * fields set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624405, container, false);
        subtitleTextView = (TextView) view.findViewById(R.id.subtitleTextView);
        brandingTextInputEditText = (BrandingInputView) view.findViewById(R.id.brandingTextInputEditText);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        // The listeners dereference the button fields, so this call must follow their binding.
        initListeners();
        // Back presses and outside touches will not dismiss the dialog; it closes through
        // closeView or an explicit dismiss.
        setCancelable(false);
        userActionListener.start();
        return view;
    }

    /**
     * Both lambdas delegate straight to public methods, so tests can drive confirm and cancel
     * without clicking.
     */
    private void initListeners() {
        okButton.setOnClickListener(v -> confirm());
        cancelButton.setOnClickListener(v -> cancel());
    }

    /**
     * Reads the current text and passes it, with the registered listener or null, to the
     * presenter; no validation happens here.
     */
    public void confirm() {
        String branding = brandingTextInputEditText.getText().toString();
        userActionListener.submit(branding, brandingViewListener);
    }

    public void cancel() {
        userActionListener.cancel();
    }

    /**
     * Relies on the fragment's dialog already existing, and touches it directly without hopping to
     * the UI thread.
     */
    @Override
    public void setTitle(String title) {
        getDialog().setTitle(title);
    }

    /**
     * Unlike most View methods here, this one does not post to the UI thread, so it must be called
     * from the main thread.
     */
    @Override
    public void setSubtitle(String subtitle) {
        subtitleTextView.setText(subtitle);
    }

    /**
     * Can be called before or after the view exists; the latest listener is the one that the next
     * confirm uses.
     */
    public void registerBrandingViewListener(BrandingContract.View.ViewListener viewListener) {
        this.brandingViewListener = viewListener;
    }

    /**
     * Posting through the activity lets the presenter call this from a background thread, but the
     * fragment must still be attached when getActivity runs.
     */
    @Override
    public void showToastMessage(String message) {
        getActivity().runOnUiThread(() -> {
            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    /**
     * Also the normal way out, because setCancelable(false) blocks user dismissal.
     */
    @Override
    public void closeView() {
        dismiss();
    }

    /**
     * Toggles between VISIBLE and GONE, so the hidden input also gives up its layout space.
     */
    @Override
    public void showInputText() {
        getActivity().runOnUiThread(() -> brandingTextInputEditText.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideInputText() {
        getActivity().runOnUiThread(() -> brandingTextInputEditText.setVisibility(View.GONE));
    }

    /**
     * Same threading rule as the other toggles: getActivity must be non-null at call time.
     */
    @Override
    public void showProgressBar() {
        getActivity().runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));

    }

    @Override
    public void hideProgressBar() {
        getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    /**
     * Both buttons change together, so cancel is blocked too while disabled.
     */
    @Override
    public void disableButtons() {
        getActivity().runOnUiThread(() -> {
                    okButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                }
        );
    }

    /**
     * Re-enables both buttons in one posted runnable, so they never show mixed states.
     */
    @Override
    public void enableButtons() {
        getActivity().runOnUiThread(() -> {
                    okButton.setEnabled(true);
                    cancelButton.setEnabled(true);
                }
        );
    }

    /**
     * Builds the dialog around a caller's presenter, typically a test double.
     */
    public static SetBrandingDialog newInstanceForTesting(BrandingContract.Presenter presenter) {
        return new SetBrandingDialog(presenter);
    }

    // Deciphers pairs of chars with 16 TEA rounds keyed by keyA to keyD
    private static void decryptString(char[] encrypted, int length, Object[] result) {
        // The XorDecoder is used only for its position field, which walks the buffer two chars at
        // a time.
        XorDecoder xorDecoder = new XorDecoder();
        char[] decrypted = new char[encrypted.length];
        xorDecoder.position = 0;
        char[] pair = new char[2];
        // Reads position + 1 on every pass, so the input length must be even, and length must not
        // exceed it or the final String constructor throws.
        while (xorDecoder.position < encrypted.length) {
            pair[0] = encrypted[xorDecoder.position];
            pair[1] = encrypted[xorDecoder.position + 1];
            // The sum starts at 58224 and drops by 40503 per round, so after the first round it is
            // 17721.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each key is widened, XORed and narrowed back to char, so only the constant's low
                // 16 bits, 0xe014, affect it; compound assignment narrows the result to char, so
                // all arithmetic wraps modulo 65536.
                pair[1] -= pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyA ^ 0xc215cebae14fe014L)
                        ^ (pair[0] >>> 5) + (char) (int) (keyB ^ 0xc215cebae14fe014L);
                // The second half uses keyD with the left-shifted term and keyC with the
                // right-shifted one, the reverse of the order used in the line above.
                pair[0] -= pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyD ^ 0xc215cebae14fe014L)
                        ^ (pair[1] >>> 5) + (char) (int) (keyC ^ 0xc215cebae14fe014L);
                sum -= 40503;
            }
            decrypted[xorDecoder.position] = pair[0];
            decrypted[xorDecoder.position + 1] = pair[1];
            xorDecoder.position += 2;
        }
        result[0] = new String(decrypted, 0, length);
    }

    /**
     * Rebuilds an ASCII string from stringTable: the first byte is start + 65, and each next byte
     * adds the table entry that follows offset + 4, minus 14. The result has length + 4 bytes; for
     * example, a table entry of 14 repeats the previous byte.
     */
    private static String decodeString(byte length, short start, byte offset) {
        int value = start + 65;
        int index = offset + 4;
        int size = length + 4;
        byte[] table = stringTable;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = value + last - 14;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(decoded, 0);
            }
            // The index advances before each lookup, so the first delta read is table[offset + 5].
            index++;
            byte delta = table[index];
            position = next;
            value = value + delta - 14;
        }
    }

    /**
     * Rebuilds a string from loadTable. The first byte is start * 34 + 65, the size is 53 - length
     * * 22 (31 for length 1, 9 for length 2), and each next byte subtracts the next entry plus 5.
     */
    private static String decodeName(byte start, byte length, byte offset) {
        byte[] table = loadTable;
        int value = start * 34 + 65;
        int size = 53 - length * 22;
        int index = 55 - offset * 52;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            value = last + -value - 5;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Incremented before the first byte is written, so the first delta comes from table[56
            // - offset * 52].
            index++;
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(decoded, 0);
            }
            value = value + -table[index] - 5;
            position = next;
        }
    }

    /**
     * Rebuilds a string from emptyTable into slot 0 of result. The first byte is 106 - start, the
     * size is length * 7 + 16 (16 for length 0), and each next byte adds the following entry minus
     * 4.
     */
    private static void decodeHelperName(byte offset, byte length, int start, Object[] result) {
        int size = length * 7 + 16;
        byte[] table = emptyTable;
        int index = 40 - offset;
        int value = 106 - start;
        byte[] decoded = new byte[size];
        int position;
        if (table == null) {
            position = 0;
            value = size + index - 4;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            decoded[position] = (byte) value;
            // Checks the count after writing, so exactly size bytes are produced and the final
            // table entry read is table[40 - offset + size - 1].
            if (next == size) {
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = table[index];
            position = next;
            value = value + delta - 4;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type; the cast is erased at run time, so
        // the original throwable leaves unchanged and the declared return value never
        // materializes.
        throw (T) thrown;
    }

    /**
     * Read only by decodeName; the index arithmetic there must stay within this array.
     */
    public static final byte[] loadTable = {};
    public static final int stringKeyE;
    /**
     * Supplies both the byte arguments that pick field and method names in onCreate and the deltas
     * that decodeString walks.
     */
    public static final byte[] stringTable;
    public static final int stringKeyB;
    /**
     * Supplies the offset, length and start arguments for decodeHelperName, as well as the deltas
     * it reads.
     */
    private static byte[] emptyTable;
    public static final int tableOffset;
    /**
     * The four key chars are read only by decryptString, each combined with the same long
     * constant.
     */
    private static char keyC;
    private static char keyB;
    private static char keyD;
    private static char keyA;

    static {
        // Class initialization runs this block before any static method, so every table and key is
        // set before onCreate decodes anything.
        stringKeyE = 63;
        stringTable = new byte[]{};
        stringKeyB = 134;
        emptyTable = new byte[]{};
        tableOffset = 24;
        keyC = '\ua603';
        keyB = '\ufe21';
        keyD = '\u5a20';
        keyA = '\u1745';
    }

}
