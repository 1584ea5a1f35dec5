/*
 * Shows a non-cancelable fingerprint unlock dialog for an event lock and runs a chain of
 * reflective checks before any of its own setup. onCreate runs five checks. Each caches an
 * expected/actual result pair and a timestamp in static fields of classes returned by
 * ClassLookup.find, recomputes the pair when the stamp is missing or stale, and most checks throw
 * on a mismatch. onCreateView builds the UI and a FingerprintAuthCallback, and onResume starts
 * authentication only when setCryptoObject has supplied a CryptoObject and the sensor has enrolled
 * fingerprints. onPause and hide cancel through the callback's CancellationSignal, and a
 * successful match hides the parent ShowLockFragment's view before dismissing.
 */
package com.prirero.android.lock.event.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.reckitt.eventapp.R;
import com.prirero.android.lock.event.show.ShowLockFragment;

import java.util.ArrayList;
import java.util.List;

import core.CheckReport;
import core.CipherState;
import core.ClassLookup;
import internal.TrHelper;
import o.AppContextHolder;
import o.EventLockSession;
import o.FingerprintAuthCallback;
import o.FingerprintContract;
import o.FingerprintCryptoProvider;

/**
 * Serves as the view side of FingerprintContract, with its presenter created in onCreate, and as
 * the listener that FingerprintAuthCallback notifies on a successful match.
 */
public class FingerprintDialog extends DialogFragment implements FingerprintContract.View, FingerprintAuthCallback.AuthListener {

    /**
     * Translation keys, not display text: each one is passed through trHelper.translate before it
     * reaches a view or the dialog title.
     */
    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";

    // Data tables for the hidden class, field and method names.
    public static final byte[] extraNameData = {};
    /**
     * The seeds and tables are assigned in the static initializer below, so they are set before
     * any static decode helper can read them.
     */
    public static final int extraNameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameSeed;
    private static byte[] classNameData;
    public static final int classNameSeed;
    /**
     * decode XORs each entry of this table before use and reads the result as a square grid whose
     * side length is derived from cipherWidth.
     */
    private static char[] cipherTable;
    private static char cipherWidth;

    /**
     * Stays null until setCryptoObject is called, and while it is null onResume does not start
     * authentication.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Created in onCreateView and read by onResume, stopListening and
     * showNoFingerprintAlertIfNecessary, so those must run after the view is built; it owns the
     * fingerprint manager, the current CancellationSignal and the locked flag.
     */
    private FingerprintAuthCallback fingerprintCallback;
    /**
     * Built in onCreate with this dialog as its view, after every check has passed.
     */
    private FingerprintContract.Presenter userActionListener;
    /**
     * The singleton is fetched when the fragment is constructed, before onCreate runs.
     */
    private TrHelper trHelper = TrHelper.getInstance();

    static {
        // Every numeric and table constant is assigned here, because final static fields need
        // exactly one assignment during class initialization.
        extraNameSeed = 248;
        fieldNameData = new byte[]{};
        fieldNameSeed = 10;
        classNameData = new byte[]{};
        classNameSeed = 80;
        cipherTable = new char[]{};
        cipherWidth = '\u382e';
    }

    /**
     * Returns a fresh dialog with no argument bundle; state that onResume needs arrives later
     * through setCryptoObject.
     */
    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole body sits in one try, so any throwable escapes unchanged as an unchecked throw
        // through rethrow, including checked ones from reflective calls or the unwrapped causes
        // rethrown below.
        try {
            // Decodes a class name and a method name for a clock; every check reads that static
            // no-argument method by reflection and uses its Long result to stamp and age cached
            // results.
            char[] timeClassChars = {};
            int timeClassLength = 22 - KeyEvent.getDeadChar(0, 0);
            byte timeClassShift = (byte) (87 - View.combineMeasuredStates(0, 0));
            Object[] timeClassOut = new Object[1];
            decode(timeClassChars, timeClassLength, timeClassShift, timeClassOut);
            String timeClassName = (String) timeClassOut[0];
            char[] timeMethodChars = {};
            int timeMethodLength = Color.blue(0) + 15;
            byte timeMethodShift = (byte) (23 - TextUtils.getTrimmedLength(""));
            Object[] timeMethodOut = new Object[1];
            decode(timeMethodChars, timeMethodLength, timeMethodShift, timeMethodOut);
            String timeMethodName = (String) timeMethodOut[0];
            // These two name bytes are assigned inside the first check's try and reused by every
            // later check to build field and method names, so the first check must always run
            // first.
            byte nameOffset;
            byte nameInitial;
            Object[] firstResult;
            // Each check reuses a cached result until its timestamp is too old, then recomputes and stores it.
            firstCheck: {
                // Breaking out of firstRefresh means recompute; falling through means the cached
                // result in the holder class is still fresh enough to reuse.
                firstRefresh: {
                    try {
                        int classId = Drawable.resolveOpacity(0, 0) + 103;
                        int classLength = View.resolveSizeAndState(0, 0, 0) + 3;
                        float maxVolume = AudioTrack.getMaxVolume();
                        // Finds the holder class of the first check's cached timestamp, then reads
                        // that stamp from a public static long field whose name decodeFieldName
                        // builds.
                        Class holder = (Class) ClassLookup.find(classId, classLength,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                        byte nameSize = fieldNameData[37];
                        nameOffset = (byte) 73;
                        nameInitial = (byte) (nameOffset & 0x3e);
                        long lastCheck = holder.getField(decodeFieldName(nameSize, nameOffset, nameInitial)).getLong(null);
                        // A stamp of -1 marks a result that has never been computed, so the check
                        // must run.
                        if (lastCheck == -1L) {
                            break firstRefresh;
                        }
                        // Refreshes when stamp plus 1986 is below the clock's current reading: a
                        // stamp of 10000 against a reading of 12000 gives 11986 < 12000, so it
                        // refreshes, while a reading of 11900 keeps the cached result.
                        if (lastCheck + 1986L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the stamp becomes a
                        // RuntimeException with no message, and the original cause is not kept.
                        throw new RuntimeException();
                    }
                    int classId = Gravity.getAbsoluteGravity(0, 0) + 103;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Cached path: reads the stored Object[] result from another static field and
                    // skips the recomputation below.
                    firstResult = (Object[]) ((Class) ClassLookup.find(classId,
                            4 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) Color.blue(0)))
                            .getField(decodeFieldName(fieldNameData[48], (byte) 92, (byte) 54)).get(null);
                    break firstCheck;
                }
                Object checker;
                try {
                    // Creates the checker object through its no-argument constructor; the catch
                    // unwraps the cause of a reflective failure so the exception raised inside the
                    // constructor is the one that escapes.
                    checker = ((Class) ClassLookup.find(209 - TextUtils.indexOf("", "", 0),
                            Color.blue(0) + 31, (char) (15543 - (byte) KeyEvent.getModifierMetaStateMask())))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] checkArgs = {checker};
                    // Calls a static method, passing the checker, and takes its Integer result as
                    // the expected value; its parameter type is another class that
                    // ClassLookup.find resolves.
                    expectedValue = (Integer) ((Class) ClassLookup.find(TextUtils.indexOf("",
                            '0', 0) + 104, 3 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) (-1 - MotionEvent.axisFromString(""))))
                            .getMethod(decodeFieldName(fieldNameData[37], nameOffset, nameInitial),
                            (Class) ClassLookup.find((ViewConfiguration.getTouchSlop()
                            >> 8) + 106, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24,
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Result layout shared by all five checks: slot 0 holds a one-element int array
                // with the actual value and slot 1 the expected one. Here actual is fixed at 0, so
                // a fresh first check passes only when the method above returned 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = expectedValue;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int classId = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 103;
                int classLength = Color.green(0) + 3;
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassLookup.find(classId, classLength,
                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                        .getField(decodeFieldName(fieldNameData[48], (byte) 92, (byte) 54)).set(null, firstResult);
                long now;
                try {
                    // Reads the clock a second time, at store time, so the stamp reflects the
                    // moment of caching rather than the moment the staleness test ran.
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                ((Class) ClassLookup.find((ViewConfiguration.getMaximumDrawingCacheSize()
                        >> 24) + 103, TextUtils.indexOf("", "") + 3, (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                        .getField(decodeFieldName(fieldNameData[37], nameOffset, nameInitial)).set(null, stamp);
            }
            // Compares the pair whether it came from the cache or was just computed, so a bad
            // cached pair fails on every run until it is recomputed.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // Records the mismatch with code 4096, and the RuntimeException that follows
                // carries only the actual value as its message.
                new CheckReport(firstActual, firstExpected, 4096);
                String message = String.valueOf(firstActual);
                throw new RuntimeException(message);
            }
            // The second check works like the first, but the result comes from a static method
            // that takes an application Context and an int derived from this dialog.
            secondCheck: {
                Object[] secondResult;
                secondCompared: {
                    byte otherNameOffset;
                    byte otherNameInitial;
                    secondRefresh: {
                        try {
                            // This holder keeps its stamp under the name built from
                            // fieldNameData[48] and its result under the fieldNameData[37] name,
                            // the reverse of the first check, and its stale threshold is 1997.
                            Class holder = (Class) ClassLookup.find(129
                                    - TextUtils.indexOf("", '0', 0),
                                    47 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    (char) (18488 - TextUtils.indexOf("", "")));
                            byte nameSize = fieldNameData[48];
                            otherNameOffset = (byte) 92;
                            otherNameInitial = (byte) 54;
                            long lastCheck = holder.getField(decodeFieldName(nameSize, otherNameOffset, otherNameInitial)).getLong(null);
                            if (lastCheck == -1L) {
                                break secondRefresh;
                            }
                            if (lastCheck + 1997L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        secondResult = (Object[]) ((Class) ClassLookup.find(View.getDefaultSize(0,
                                0) + 130, 46 - ImageFormat.getBitsPerPixel(0),
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18488)))
                                .getField(decodeFieldName(fieldNameData[37], nameOffset, nameInitial)).get(null);
                        break secondCompared;
                    }
                    // Decodes a class and a static no-argument method name and calls it to get a
                    // Context, which is then narrowed to its application context.
                    char[] contextClassChars = {};
                    int contextClassLength = (android.os.Process.myPid() >> 22) + 26;
                    byte contextClassShift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 99);
                    Object[] contextClassOut = new Object[1];
                    decode(contextClassChars, contextClassLength, contextClassShift, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = 18 - (ViewConfiguration.getTouchSlop() >> 8);
                    byte contextMethodShift = (byte) (26 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    Object[] contextMethodOut = new Object[1];
                    decode(contextMethodChars, contextMethodLength, contextMethodShift, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no Context available the second check is skipped entirely: nothing is
                    // computed, cached or compared.
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceCode;
                    try {
                        // Derives an int from this dialog instance through a static method that
                        // takes an Object, with the class and method names built by
                        // decodeClassName; the same block recurs in checks three, four and five.
                        Object[] codeArgs = {this};
                        byte classStart = classNameData[32];
                        byte classSize = classNameData[7];
                        Object[] codeClassOut = new Object[1];
                        decodeClassName(classStart, classSize, (byte) (classSize | 0x24), codeClassOut);
                        Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                        byte methodStart = (byte) (classNameData[32] - 1);
                        byte methodSize = classNameData[7];
                        byte methodIndex = classNameData[35];
                        Object[] codeMethodOut = new Object[1];
                        decodeClassName(methodStart, methodSize, methodIndex, codeMethodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are filled in reverse order, but the array is passed whole, so
                        // only the final positions matter: Context first, then the instance code.
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        int classId = 129 - ExpandableListView.getPackedPositionChild(0L);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        secondResult = (Object[]) ((Class) ClassLookup.find(classId,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 46,
                                (char) (Color.alpha(0) + 18488)))
                                .getMethod(decodeFieldName((byte) (fieldNameData[99] - 1), (byte) (fieldNameSeed | 0x24), fieldNameData[18]),
                                Context.class, int.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassLookup.find((ViewConfiguration.getPressedStateDuration()
                            >> 16) + 130, -16777169 - Color.rgb(0, 0, 0),
                            (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 18488)))
                            .getField(decodeFieldName(fieldNameData[37], nameOffset, nameInitial)).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) ClassLookup.find(131
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            47 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (TextUtils.getOffsetBefore("", 0) + 18488))).getField(decodeFieldName(fieldNameData[48], otherNameOffset, otherNameInitial))
                            .set(null, stamp);
                }
                // A mismatch records a CheckReport with code 512 and throws with the actual value
                // as the message.
                int expected = ((int[]) secondResult[1])[0];
                int actual = ((int[]) secondResult[0])[0];
                if (actual != expected) {
                    new CheckReport(actual, expected, 512);
                    String message = String.valueOf(actual);
                    throw new RuntimeException(message);
                }
            }
            // Declared outside the third check because the fourth check reuses it to build a
            // method name; it is assigned in the third check's first try, which runs before any
            // path that leaves the block.
            byte stampNameOffset;
            thirdCheck: {
                Object[] thirdResult;
                thirdCompared: {
                    thirdRefresh: {
                        try {
                            int classId = 130 - TextUtils.indexOf("", "", 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            // The third check's stamp and result live in the same holder class,
                            // with a stale threshold of 1856.
                            Class holder = (Class) ClassLookup.find(classId,
                                    47 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18488));
                            byte nameSize = fieldNameData[14];
                            stampNameOffset = (byte) 96;
                            long lastCheck = holder.getField(decodeFieldName(nameSize, stampNameOffset, fieldNameData[13])).getLong(null);
                            if (lastCheck == -1L) {
                                break thirdRefresh;
                            }
                            if (lastCheck + 1856L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classId = 129 - (byte) KeyEvent.getModifierMetaStateMask();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class holder = (Class) ClassLookup.find(classId,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 46,
                                (char) (18488
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)));
                        byte[] nameData = fieldNameData;
                        // Cached path: reads the third result from the field named by
                        // fieldNameData[99] and fieldNameSeed.
                        thirdResult = (Object[]) holder.getField(decodeFieldName((byte) (nameData[99] - 1), (byte) (fieldNameSeed | 0x24), nameData[18]))
                                .get(null);
                        break thirdCompared;
                    }
                    // Gets the application Context the same way as the second check, and skips the
                    // whole third check when none is available.
                    char[] contextClassChars = {};
                    int contextClassLength = KeyEvent.getDeadChar(0, 0) + 26;
                    float minVolume = AudioTrack.getMinVolume();
                    byte contextClassShift = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 99);
                    Object[] contextClassOut = new Object[1];
                    decode(contextClassChars, contextClassLength, contextClassShift, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = 18 - View.combineMeasuredStates(0, 0);
                    byte contextMethodShift = (byte) (74 - AndroidCharacter.getMirror('0'));
                    Object[] contextMethodOut = new Object[1];
                    decode(contextMethodChars, contextMethodLength, contextMethodShift, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] codeArgs = {this};
                        byte classStart = classNameData[32];
                        byte classSize = classNameData[7];
                        Object[] codeClassOut = new Object[1];
                        decodeClassName(classStart, classSize, (byte) (classSize | 0x24), codeClassOut);
                        Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                        byte methodStart = (byte) (classNameData[32] - 1);
                        byte methodSize = classNameData[7];
                        byte methodIndex = classNameData[35];
                        Object[] codeMethodOut = new Object[1];
                        decodeClassName(methodStart, methodSize, methodIndex, codeMethodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        // Computes the third result through a static (Context, int) method whose
                        // name reuses the first check's name bytes.
                        thirdResult = (Object[]) ((Class) ClassLookup.find(TextUtils.indexOf("",
                                '0', 0) + 131, KeyEvent.normalizeMetaState(0) + 47,
                                (char) (18488 - View.combineMeasuredStates(0, 0))))
                                .getMethod(decodeFieldName(fieldNameData[37], nameOffset, nameInitial), Context.class, int.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classId = TextUtils.indexOf("", '0', 0) + 131;
                    float length = PointF.length(0.0F, 0.0F);
                    Class resultHolder = (Class) ClassLookup.find(classId,
                            47 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (18488 - TextUtils.indexOf("", "", 0)));
                    byte[] nameData = fieldNameData;
                    // Stores the result and then the stamp, each under its own decoded field name,
                    // in the same order as the earlier checks.
                    resultHolder.getField(decodeFieldName((byte) (nameData[99] - 1), (byte) (fieldNameSeed | 0x24), nameData[18])).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampHolder = (Class) ClassLookup.find(129
                            - TextUtils.lastIndexOf("", '0', 0), 47 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 18488));
                    byte[] stampNameData = fieldNameData;
                    stampHolder.getField(decodeFieldName(stampNameData[14], stampNameOffset, stampNameData[13])).set(null, stamp);
                }
                int expected = ((int[]) thirdResult[1])[0];
                int actual = ((int[]) thirdResult[0])[0];
                if (actual != expected) {
                    // A mismatch records a CheckReport with code 4; unlike the first two checks,
                    // no RuntimeException is thrown here.
                    new CheckReport(actual, expected, 4);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            Object[] fourthResult;
            // The fourth check needs no Context: it passes only the instance code to a static
            // method taking an int, so it always runs, with a stale threshold of 2022.
            fourthCheck: {
                fourthRefresh: {
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holder = (Class) ClassLookup.find((currentThreadTimeMillis
                                < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 129,
                                47 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (18488 - View.MeasureSpec.getMode(0)));
                        byte nameSize = fieldNameData[13];
                        // The stamp field name comes from fieldNameData[13], with the offset built
                        // as that byte OR 0x2b.
                        long lastCheck = holder.getField(decodeFieldName(nameSize, (byte) (nameSize | 0x2b), (byte) (fieldNameData[29] + 1))).getLong(null);
                        if (lastCheck == -1L) {
                            break fourthRefresh;
                        }
                        if (lastCheck + 2022L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassLookup.find((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 130, Color.argb(0, 0, 0, 0) + 47,
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18488));
                    byte[] nameData = fieldNameData;
                    // Cached path: the result field name uses the bytes at positions 78, 19 and 17
                    // of fieldNameData.
                    fourthResult = (Object[]) holder.getField(decodeFieldName((byte) (nameData[78] + 1), nameData[19], nameData[17])).get(null);
                    break fourthCheck;
                }
                int instanceCode;
                try {
                    Object[] codeArgs = {this};
                    byte classStart = classNameData[32];
                    byte classSize = classNameData[7];
                    Object[] codeClassOut = new Object[1];
                    decodeClassName(classStart, classSize, (byte) (classSize | 0x24), codeClassOut);
                    Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                    byte methodStart = (byte) (classNameData[32] - 1);
                    byte methodSize = classNameData[7];
                    byte methodIndex = classNameData[35];
                    Object[] codeMethodOut = new Object[1];
                    decodeClassName(methodStart, methodSize, methodIndex, codeMethodOut);
                    instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = {instanceCode};
                    // The method name reuses stampNameOffset from the third check, which is why
                    // that variable is declared outside the third block.
                    fourthResult = (Object[]) ((Class) ClassLookup.find(129
                            - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.getTrimmedLength("") + 47,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 18488)))
                            .getMethod(decodeFieldName(fieldNameData[14], stampNameOffset, fieldNameData[13]), int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class resultHolder = (Class) ClassLookup.find(130
                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), Color.alpha(0) + 47,
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 18489));
                byte[] nameData = fieldNameData;
                // Caches the fourth result and then stamps it, in the same order as the other
                // checks.
                resultHolder.getField(decodeFieldName((byte) (nameData[78] + 1), nameData[19], nameData[17])).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class stampHolder = (Class) ClassLookup.find(TextUtils.indexOf("", '0') + 131,
                        (android.os.Process.myPid() >> 22) + 47, (char) (18488 - KeyEvent.getDeadChar(0, 0)));
                byte[] stampNameData = fieldNameData;
                byte stampNameSize = stampNameData[13];
                stampHolder.getField(decodeFieldName(stampNameSize, (byte) (stampNameSize | 0x2b), (byte) (stampNameData[29] + 1))).set(null, stamp);
            }
            // Reads expected and actual from the same two slots as every other result.
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthResult[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }
            // The fifth check has a stale threshold of 2004, uses a holder class different from
            // the previous four, and is skipped when no application Context is available.
            fifthCheck: {
                Object[] fifthResult;
                fifthCompared: {
                    fifthRefresh: {
                        try {
                            float length = PointF.length(0.0F, 0.0F);
                            int classId = 177 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 32;
                            float maxVolume = AudioTrack.getMaxVolume();
                            // The stamp is read in a single expression, resolving the holder and
                            // decoding the field name inline.
                            long lastCheck = ((Class) ClassLookup.find(classId, classLength,
                                    (char) (14854 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getField(decodeFieldName((byte) (fieldNameData[99] - 1), (byte) (fieldNameSeed | 0x24), fieldNameData[18]))
                                    .getLong(null);
                            if (lastCheck == -1L) {
                                break fifthRefresh;
                            }
                            if (lastCheck + 2004L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break fifthRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        fifthResult = (Object[]) ((Class) ClassLookup.find(TextUtils.lastIndexOf("",
                                '0', 0) + 178, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32,
                                (char) (14853 - (ViewConfiguration.getJumpTapTimeout() >> 16))))
                                .getField(decodeFieldName(fieldNameData[37], nameOffset, nameInitial)).get(null);
                        break fifthCompared;
                    }
                    char[] contextClassChars = {};
                    int contextClassLength = 26 - View.combineMeasuredStates(0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte contextClassShift = (byte) (99 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    Object[] contextClassOut = new Object[1];
                    decode(contextClassChars, contextClassLength, contextClassShift, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    float otherComplexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int contextMethodLength = 18 - (otherComplexToFraction > 0.0F ? 1 : otherComplexToFraction == 0.0F ? 0 : -1);
                    byte contextMethodShift = (byte) (26 - ExpandableListView.getPackedPositionGroup(0L));
                    Object[] contextMethodOut = new Object[1];
                    decode(contextMethodChars, contextMethodLength, contextMethodShift, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] codeArgs = {this};
                        byte classStart = classNameData[32];
                        byte classSize = classNameData[7];
                        Object[] codeClassOut = new Object[1];
                        decodeClassName(classStart, classSize, (byte) (classSize | 0x24), codeClassOut);
                        Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                        byte methodStart = (byte) (classNameData[32] - 1);
                        byte methodSize = classNameData[7];
                        byte methodIndex = classNameData[35];
                        Object[] codeMethodOut = new Object[1];
                        decodeClassName(methodStart, methodSize, methodIndex, codeMethodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // This call takes three arguments: the Context, the instance code and the
                        // constant 4, matching the (Context, int, int) signature built below.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        byte checkClassKey = extraNameData[20];
                        byte checkClassIndex = checkClassKey;
                        // Both the class and the method name come from decodeExtraName, and each
                        // call passes the same table byte as all three keys.
                        Class<?> checkClass = Class.forName(decodeExtraName(checkClassKey, checkClassIndex, checkClassIndex));
                        byte checkMethodKey = extraNameData[38];
                        byte checkMethodIndex = checkMethodKey;
                        String checkMethodName = decodeExtraName(checkMethodKey, checkMethodIndex, checkMethodIndex);
                        Class[] parameterTypes = new Class[3];
                        // The first parameter type is resolved by name through decodeClassName,
                        // not through Context.class, so getMethod matches only if that name
                        // resolves to a class the target method declares.
                        byte contextTypeStart = classNameData[25];
                        byte contextTypeSize = contextTypeStart;
                        Object[] contextTypeOut = new Object[1];
                        decodeClassName(contextTypeStart, contextTypeSize, contextTypeSize, contextTypeOut);
                        parameterTypes[0] = Class.forName((String) contextTypeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassLookup.find(TextUtils.indexOf("", "", 0) + 177,
                            KeyEvent.normalizeMetaState(0) + 32, (char) (Color.rgb(0, 0, 0) + 16792069)))
                            .getField(decodeFieldName(fieldNameData[37], nameOffset, nameInitial)).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampHolder = (Class) ClassLookup.find(TextUtils.indexOf("", '0')
                            + 178, Color.alpha(0) + 32, (char) (14853 - (ViewConfiguration.getScrollBarSize() >> 8)));
                    byte[] nameData = fieldNameData;
                    stampHolder.getField(decodeFieldName((byte) (nameData[99] - 1), (byte) (fieldNameSeed | 0x24), nameData[18])).set(null, stamp);
                }
                int expected = ((int[]) fifthResult[1])[0];
                int actual = ((int[]) fifthResult[0])[0];
                if (actual != expected) {
                    // On a mismatch, two entries are built from the result array by static methods
                    // named RemoteActionCompatParcelizer and IconCompatParcelizer on a class found
                    // by ClassLookup.find; they are collected into a list, and then the check
                    // throws with the actual value.
                    List reports = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] entryArgs = {fifthResult};
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        firstEntry = ((Class) ClassLookup.find(1447
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                26 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, entryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] entryArgs = {fifthResult};
                        secondEntry = ((Class) ClassLookup.find(1447
                                - (ViewConfiguration.getTapTimeout() >> 16),
                                25 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (TextUtils.indexOf("", '0') + 1)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, entryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondEntry);
                    String message = String.valueOf(actual);
                    throw new RuntimeException(message);
                }
            }
            // Runs only after every check above has passed or been skipped; a failing check throws
            // before this point, so the dialog never gets its style or presenter.
            super.onCreate(savedInstanceState);
            // Uses the platform light Material dialog theme with the normal frame, so the title
            // set in onCreateView is shown.
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
            EventLockSession lockServices = EventLockSession.Holder.instance();
            // The presenter receives this dialog as its view.
            userActionListener = new FingerprintCryptoProvider(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already non-null here because DialogFragment creates the dialog before it
        // asks for the content view.
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // Back presses and taps outside do not dismiss the dialog; it closes only through the
        // button, a successful match, or an explicit hide.
        setCancelable(false);

        // Inflates without attaching, because DialogFragment installs the returned view in the
        // dialog itself.
        View rootView = inflater.inflate(R.layout.dialog_fingerprint, container /* root */ , false /* attachToRoot */);

        TextView hintView = rootView.findViewById(R.id.fingerprintHint);
        hintView.setText(trHelper.translate(HINT_TEXT));

        Button button = rootView.findViewById(R.id.use_master_button);
        button.setText(trHelper.translate(BUTTON_TEXT));
        // The button only stops listening and dismisses; unlike onAuthenticated, it does not hide
        // the parent lock view.
        button.setOnClickListener(v -> {
            hide();
        });

        // Gets the system service from the static application context held by AppContextHolder
        // rather than from the fragment's own context.
        Context context = AppContextHolder.appContext;
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintAuthCallback.FingerprintManagerWrapper wrapper = new FingerprintAuthCallback.FingerprintManagerWrapper(fingerprintManager);
        ImageView iconView = rootView.findViewById(R.id.fingerprintIcon);
        // Looks up the same view id as hintView above, so the callback updates the very TextView
        // that shows the translated hint.
        TextView hintTextView = rootView.findViewById(R.id.fingerprintHint);

        // The callback receives the wrapped manager, the icon and hint views, this dialog as its
        // listener, and a zero byte.
        this.fingerprintCallback = new FingerprintAuthCallback(wrapper.manager, iconView, hintTextView, this, (byte) 0);

        // Runs after the callback exists, because the check below reads its fingerprint manager.
        showNoFingerprintAlertIfNecessary(rootView);

        return rootView;
    }

    /**
     * Shows the translated setup alert when the sensor is missing or has no enrolled fingerprints,
     * and hides it otherwise, so the layout's default visibility never decides the outcome.
     */
    private void showNoFingerprintAlertIfNecessary(View rootView) {
        FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
        // Both conditions must hold: hardware without an enrolled fingerprint still shows the
        // alert.
        boolean providerIsInitialized = fingerprintCallback.fingerprintManager.isHardwareDetected()
                && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints();

        if (!providerIsInitialized) {

            TextView noFingerprintAlertTextView = rootView.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintAlertTextView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            noFingerprintAlertTextView.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the raw parent fragment; dismissLockView expects it to be a ShowLockFragment.
     */
    public Fragment getParentView() {
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies the field into a local once, so the null test and the authenticate call use the
        // same object.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (null != cryptoObject) {
            FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
            // Repeats the hardware and enrollment test at each resume, since fingerprints can be
            // removed while the dialog is paused.
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                // Each resume creates a new CancellationSignal and stores it in the callback, so
                // stopListening can cancel this attempt without touching an earlier, already
                // cancelled one.
                CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                // Clears the locked flag before authenticate starts, the reverse of what
                // stopListening does before cancelling.
                fingerprintCallback.locked = false;
                // Passes 0 for the flags and no handler.
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0,
                        fingerprintCallback, null);
                // Resets the icon to the idle fingerprint image for each new attempt.
                fingerprintCallback.iconView.get().setImageResource(R.drawable.ic_fp_40px);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels listening whenever the fragment leaves the foreground; onResume starts a new
        // attempt when it returns.
        stopListening();
    }

    @Override
    public void onAuthenticated() {
        // Hides the parent lock view before dismissing, while getParentFragment still returns the
        // parent.
        dismissLockView();
        hide();
    }

    /**
     * Left empty, so an authentication error does not close or change the dialog from this class.
     */
    @Override
    public void onError() {

    }

    /**
     * Takes effect at the next onResume; setting it while the dialog is already resumed does not
     * start authentication.
     */
    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // Always uses the same fragment tag.
        super.show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * Stops listening before dismiss, so the sensor is released even if the dialog is torn down
     * without a later onPause.
     */
    public void hide() {
        stopListening();
        dismiss();
    }

    /**
     * Does nothing when no attempt is active. Otherwise it sets locked before cancelling and then
     * clears the signal, so a second call, such as hide followed by onPause, does nothing.
     */
    private void stopListening() {
        FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        if (signal != null) {
            fingerprintCallback.locked = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
    }

    private void dismissLockView() {
        // Has no effect without a parent; a parent of any type other than ShowLockFragment fails
        // the cast with a ClassCastException.
        if (getParentFragment() != null) {
            ((ShowLockFragment) getParentFragment()).hideView();
        }
    }

    // Decodes a hidden string with the pair-substitution table.
    private static void decode(char[] value, int length, byte shift, Object[] objects) {
        // CipherState holds the loop index and the current pair's characters, rows and columns, so
        // that state lives in one object rather than in locals.
        CipherState el = new CipherState();
        char[] key = cipherTable;
        // Each table entry is XORed with a long constant and cast through int to char, so only the
        // constant's low 16 bits, 0x382b, affect the result.
        if (key != null) {
            int keyLength = key.length;
            char[] keyDecoded = new char[keyLength];
            for (int i = 0; i < keyLength; i++) {
                keyDecoded[i] = (char) (int) (key[i] ^ 0x8365694a04b4382bL);
            }
            key = keyDecoded;
        }
        // The grid side length comes from cipherWidth masked the same way, and every character is
        // split into row = c / side and column = c % side.
        char keyValue = (char) (int) (0x8365694a04b4382bL ^ cipherWidth);
        char[] result = new char[length];
        int pairLength;
        // For an odd length the last character is not paired: it is only shifted, and the pair
        // loop covers the first length - 1 characters.
        if (length % 2 != 0) {
            pairLength = length - 1;
            result[pairLength] = (char) (value[pairLength] - shift);
        } else {
            pairLength = length;
        }
        if (pairLength > 1) {
            el.index = 0;
            while (el.index < pairLength) {
                el.first = value[el.index];
                el.second = value[el.index + 1];
                // A pair of identical characters cannot be looked up in the grid, so both are just
                // shifted.
                if (el.first == el.second) {
                    result[el.index] = (char) (el.first - shift);
                    result[el.index + 1] = (char) (el.second - shift);
                } else {
                    el.firstRow = el.first / keyValue;
                    el.firstColumn = el.first % keyValue;
                    el.secondRow = el.second / keyValue;
                    el.secondColumn = el.second % keyValue;
                    // Same column: each row moves up one with wraparound. With side 3, rows 1 and
                    // 0 in column 2 become rows 0 and 2, and each output is key[row * side +
                    // column].
                    if (el.firstColumn == el.secondColumn) {
                        el.firstRow = (el.firstRow + keyValue - 1) % keyValue;
                        el.secondRow = (el.secondRow + keyValue - 1) % keyValue;
                        int firstIndex = el.firstRow * keyValue + el.firstColumn;
                        int secondIndex = el.secondRow * keyValue + el.secondColumn;
                        result[el.index] = key[firstIndex];
                        result[el.index + 1] = key[secondIndex];
                    } else if (el.firstRow == el.secondRow) {
                        el.firstColumn = (el.firstColumn + keyValue - 1) % keyValue;
                        el.secondColumn = (el.secondColumn + keyValue - 1) % keyValue;
                        int firstIndex = el.firstRow * keyValue + el.firstColumn;
                        int secondIndex = el.secondRow * keyValue + el.secondColumn;
                        result[el.index] = key[firstIndex];
                        result[el.index + 1] = key[secondIndex];
                    } else {
                        // Different row and column: the characters swap columns and keep their
                        // rows, taking the other two corners of their rectangle in the grid.
                        int firstIndex = el.firstRow * keyValue + el.secondColumn;
                        int secondIndex = el.secondRow * keyValue + el.firstColumn;
                        result[el.index] = key[firstIndex];
                        result[el.index + 1] = key[secondIndex];
                    }
                }
                el.index += 2;
            }
        }
        // The final XOR with 0x359a covers every position, including the unpaired last character;
        // the compound assignment narrows back to char.
        for (int i = 0; i < length; i++) {
            result[i] ^= 0x359a;
        }
        // Hands the string back through the caller's one-element array rather than as a return
        // value.
        objects[0] = new String(result);
    }

    /**
     * Builds an ASCII name of size + 4 bytes. The first byte is initial + 65, and each later byte
     * adds the next table entry minus 14, starting at fieldNameData[index + 5]: with initial 2 the
     * first byte is 67, and if that entry is 20 the second byte is 73.
     */
    private static String decodeFieldName(byte size, byte index, int initial) {
        int length = size + 4;
        byte[] data = fieldNameData;
        int current = initial + 65;
        int position = index + 4;
        byte[] out = new byte[length];
        int count;
        // Replaces the start value when the table is null.
        if (data == null) {
            current = length + position - 14;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            out[count] = (byte) current;
            if (++count == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char of the same low 8 bits, giving chars 0 to 255 and ignoring any charset.
                return new String(out, 0);
            }
            position++;
            current = current + data[position] - 14;
        }
    }

    /**
     * The output has 53 - sizeKey * 22 bytes, starting at 99 - initialKey * 34, with table reads
     * from extraNameData[indexKey * 52 + 4]. Each later byte is the previous one plus the entry
     * read minus 5: sizeKey 2 gives 9 bytes, and indexKey 0 starts reading at entry 4.
     */
    private static String decodeExtraName(short sizeKey, short indexKey, int initialKey) {
        byte[] data = extraNameData;
        int current = 99 - initialKey * 34;
        int position = indexKey * 52 + 4;
        int running = 53 - sizeKey * 22;
        byte[] out = new byte[running];
        done: {
            int step;
            int count;
            int total;
            if (data == null) {
                step = current;
                count = 0;
                total = running;
            } else {
                // Writes the first byte before any table read, and stops at once when the length
                // is 1.
                int first = 0;
                count = first + 1;
                out[first] = (byte) current;
                if (count == running) {
                    break done;
                }
                // From here running holds the previous byte and total the fixed length, so running
                // changes role from length to accumulator.
                step = data[position];
                total = running;
                running = current;
            }
            while (true) {
                position++;
                int slot = count;
                running = running + step - 5;
                count = slot + 1;
                out[slot] = (byte) running;
                if (count == total) {
                    break;
                }
                step = data[position];
            }
        }
        return new String(out, 0);
    }

    /**
     * The output has 23 - sizeKey * 7 bytes and starts at start + 97; each later byte adds
     * classNameData[index + 4 + k] minus 4. For example, sizeKey 2 gives 9 bytes, and start 1
     * gives a first byte of 98.
     */
    private static void decodeClassName(short start, short sizeKey, byte index, Object[] objects) {
        int position = index + 4;
        byte[] data = classNameData;
        int length = 23 - sizeKey * 7;
        int current = start + 97;
        byte[] out = new byte[length];
        int count;
        // Adjusts the start value when the table is null.
        if (data == null) {
            current = position++ + current - 4;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            out[count] = (byte) current;
            if (next == length) {
                objects[0] = new String(out, 0);
                return;
            }
            // Reads the table entry before advancing position, so the first step comes from index
            // + 4 itself, unlike decodeFieldName, which advances first.
            byte step = data[position];
            position++;
            current = current + step - 4;
            count = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable, checked or
        // not, propagates unchanged and with its stack trace intact.
        throw (T) thrown;
    }
}
