/*
 * PrintActivity passes a print job from the caller to the platform print service through a static
 * handoff map. createPrintIntent stores a PrintCommand under a fresh UID in pendingCommands and
 * puts that UID in the intent. onCreate removes the command by UID and gives it to PrintLauncher,
 * or finishes at once when no print service or command is found. Before that, onCreate runs five
 * checks in a fixed order. Each check reads a result array and a timestamp from static fields of
 * classes resolved through ClassResolver, and recomputes and stores both when the timestamp is -1
 * or stale. The static decoders build the class, method and field names for these reflective calls
 * from the byte tables, keyChars and key, which initStatics sets up.
 */
package com.pspdfkit.document.printing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ClassResolver;
import common.DecoderState;
import common.MismatchReport;
import common.PrintConfiguration;
import common.PrintLauncher;
import common.PrintableDocument;

/**
 * Activity that executes a print command registered through
 * {@link #createPrintIntent(Context, PrintableDocument, PrintConfiguration, PdfProcessorTask)}.
 */
public class PrintActivity extends Activity {

    /**
     * Intent extra holding the UID of the {@link PrintCommand} this activity should execute.
     */
    private static final String EXTRA_PRINT_JOB_COMMAND_UID = "PSPDFKit.PrintActivity.PrintJobCommandUID";

    /**
     * Pending print commands keyed by their UID. A command is removed once this activity picks it up.
     */
    private static final Map<String, PrintCommand> pendingCommands = new HashMap<>();

    /**
     * Chooses the index source in decodeString. When it is true, the bytes array is read and the
     * other two arrays are ignored. initStatics sets it to true.
     */
    private static boolean flagApi21;
    /**
     * This is the lookup table that decodeString reads. The stored values are XORed with a long
     * constant on each call and never used as they are. The static array itself is never changed.
     */
    private static char[] keyChars;
    /**
     * decodeString only consults this flag when flagApi21 is false. It then selects the name array
     * instead of nameIndices.
     */
    private static boolean flagRead;
    /**
     * This value is stored XORed with the same constant as keyChars. decodeString recovers it and
     * subtracts it from every looked-up char.
     */
    private static int key;

    /**
     * This is the delta table read by decodeClassName. Each entry shifts the running byte value by
     * minus itself minus five.
     */
    public static final byte[] encodedNames;
    public static final int maskLow;
    public static final int offset;
    /**
     * The checks that look up an ApplicationInfo use maskHigh >>> 1 as their index seed, which is
     * 52 for the value 105.
     */
    public static final int maskHigh;
    /**
     * This is the delta table read by decodeName. The checks also use fixed entries of it (indices
     * 4, 13, 18, 19, 22, 38, 78, 99 and 107) as name seeds.
     */
    public static final byte[] encodedBytes;
    /**
     * This is the delta table read by decodeShortMasked. Entries 5, 8, 25, 30, 31 and 32 serve as
     * seeds for class and method names.
     */
    private static byte[] maskBytes;

    static {
        // The tables are assigned first and initStatics runs last. So flagApi21, flagRead,
        // keyChars and key already hold their values before any static method of this class can
        // run.
        encodedNames = new byte[] {};
        maskLow = 250;
        encodedBytes = new byte[] {};
        offset = 194;
        maskBytes = new byte[] {};
        maskHigh = 105;
        initStatics();
    }

    /**
     * Creates an intent that launches this activity and registers a print command for the given
     * {@code document}.
     */
    public static Intent createPrintIntent(Context context, PrintableDocument document,
                                           PrintConfiguration config,
                                           PdfProcessorTask optimizationDirective) {
        // The context and the document are each handed to ik.a together with their parameter
        // names. config and optimizationDirective are not passed to it, so this method stores them
        // in the command even when they are null.
        ik.a(context, "context");
        ik.a(document, "document");

        // The same string becomes the map key and the intent extra, which is how onCreate finds
        // this command. If a UID repeats, HashMap.put replaces the earlier pending command.
        String uid = ((tk) uf.v()).a();
        // pendingCommands is a plain static HashMap in this process. The command only reaches the
        // activity if the activity starts in the same process while the entry is still there.
        pendingCommands.put(uid, new PrintCommand(document, config, optimizationDirective));

        // The intent names this class explicitly. It carries only the UID; the document,
        // configuration and task stay in the map.
        Intent intent = new Intent(context, PrintActivity.class);
        intent.putExtra(EXTRA_PRINT_JOB_COMMAND_UID, uid);

        // Keep this activity out of the recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // The caller must launch this intent for the entry to be consumed. Until onCreate removes
        // it, the command stays referenced from pendingCommands.
        return intent;
    }

    /**
     * Decodes a string by looking up the key table with the indices taken back to front from
     * {@code bytes}, {@code name} or {@code nameIndices}, depending on the static flags.
     */
    private static void decodeString(char[] name, byte[] bytes, int[] nameIndices, int shift, Object[] arr) {
        // DecoderState only carries the loop index and length for the three branches below.
        DecoderState decoder = new DecoderState();
        // This local copy shadows the static field. The XORed table built next replaces only the
        // local reference, so every call decodes again from the stored values.
        char[] keyChars = PrintActivity.keyChars;
        if (keyChars != null) {
            int len = keyChars.length;
            char[] newChars = new char[len];
            for (int i = 0; i < len; i++) {
                // The narrowing cast to char keeps only the low 16 bits of each XOR, so only the
                // low 16 bits of the long constant affect the table.
                newChars[i] = (char) (int) (keyChars[i] ^ 0x1EDD64F965D24A88L);
            }
            keyChars = newChars;
        }
        // The cast to int keeps the low 32 bits of the XOR. That recovered value is subtracted
        // from every char looked up below.
        int key = (int) (PrintActivity.key ^ 0x1EDD64F965D24A88L);
        // The branch order gives flagApi21 priority over flagRead. With both flags true, as
        // initStatics leaves them, only this bytes branch runs, and callers may pass null for name
        // and nameIndices.
        if (flagApi21) {
            decoder.length = bytes.length;
            char[] resultChars = new char[decoder.length];
            decoder.index = 0;
            while (decoder.index < decoder.length) {
                // Output position i reads bytes[length - 1 - i], so the input is consumed back to
                // front. For a three-byte input, i = 0 reads bytes[2]. The byte value plus shift
                // must be a valid keyChars index, or the lookup throws
                // ArrayIndexOutOfBoundsException.
                resultChars[decoder.index] = (char) (keyChars[bytes[decoder.length - 1 - decoder.index] + shift] - key);
                ++decoder.index;
            }
            // The method is void, so the decoded string goes into the first cell of the caller's
            // one-element array.
            arr[0] = new String(resultChars);
            return;
        }
        if (flagRead) {
            decoder.length = name.length;
            char[] resultChars = new char[decoder.length];
            decoder.index = 0;
            while (decoder.index < decoder.length) {
                // Unlike the bytes branch, this branch subtracts shift from the index. A caller
                // that switches branches therefore needs a different shift for the same table
                // position.
                resultChars[decoder.index] = (char) (keyChars[name[decoder.length - 1 - decoder.index] - shift] - key);
                ++decoder.index;
            }
            arr[0] = new String(resultChars);
            return;
        }
        // This is the fallback when both flags are false. It reads nameIndices with the same
        // reversed order and subtracts shift.
        decoder.length = nameIndices.length;
        char[] resultChars = new char[decoder.length];
        decoder.index = 0;
        while (decoder.index < decoder.length) {
            resultChars[decoder.index] = (char) (keyChars[nameIndices[decoder.length - 1 - decoder.index] - shift] - key);
            ++decoder.index;
        }
        arr[0] = new String(resultChars);
    }

    /**
     * Decodes a name from the running deltas stored in {@link #encodedBytes}.
     */
    private static String decodeName(byte startOffset, short adjustOff, short firstChar) {
        // The output length is 45 minus startOffset. A startOffset of 40 gives five bytes, and a
        // startOffset above 45 gives a negative size and a NegativeArraySizeException.
        int nameLength = 45 - startOffset;
        byte[] bytes = PrintActivity.encodedBytes;
        int i = 0;
        // The read position starts at adjustOff + 4 and is pre-incremented before each read, so
        // the first delta comes from index adjustOff + 5.
        int off = adjustOff + 4;
        // The first output byte is 119 minus firstChar. Each later byte is the previous value plus
        // the next table entry minus 14.
        int key = 119 - firstChar;
        byte[] result = new byte[nameLength];
        // This branch only shifts the starting value. If the loop needed a delta while the table
        // was null, it would still throw.
        if (bytes == null) {
            key += off - 14;
        }
        do {
            // The first byte is written before the length test, so nameLength must be at least 1.
            // With nameLength 1, no table entry is read at all.
            result[i++] = (byte) key;
            if (i == nameLength) {
                break;
            }
            key += bytes[++off] - 14;
        } while (true);
        return new String(result, 0);
    }

    /**
     * Decodes a name from the running deltas stored in {@link #encodedNames}.
     */
    private static String decodeClassName(int offsetSeed, short lengthSeed, short valueSeed) {
        // Each offsetSeed step moves the start by 52 entries. A seed of 0 starts reading at index
        // 4.
        int pos = (offsetSeed * 52) + 4;
        byte[] source = encodedNames;
        // The length grows by 22 per lengthSeed step. A seed of 1 yields 53 bytes, and a seed of
        // -2 yields a negative size and a NegativeArraySizeException.
        int length = (lengthSeed * 22) + 31;
        int count = 0;
        // The first byte is 99 minus 34 times valueSeed, truncated to a byte. For valueSeed 1, the
        // first byte is 65.
        int value = 99 - (valueSeed * 34);
        byte[] result = new byte[length];
        // When the table is null, only the start value and position are adjusted. The loop still
        // dereferences the table if more than one byte is needed.
        if (source == null) {
            value += -length - 5;
            pos++;
        }
        while (true) {
            result[count] = (byte) value;
            count++;
            if (count == length) {
                return new String(result, 0);
            }
            byte delta = source[pos];
            pos++;
            // Each further byte is the previous value minus the table entry minus five. With a
            // previous value of 65 and a delta of -6, the next value is 66.
            value += (-delta) - 5;
        }
    }

    /**
     * Decodes a name from the running deltas stored in {@link #maskBytes}.
     */
    private static void decodeShortMasked(short length, byte indexSeed, short valueSeed, Object[] arr) {
        // The position starts at 55 minus indexSeed and is incremented before the first read. With
        // indexSeed 52, the first delta comes from index 4.
        int pos = 55 - indexSeed;
        byte[] bytes = PrintActivity.maskBytes;
        // The output length is the length seed plus 16. For example, a seed of 5 gives 21 bytes.
        length += 16;
        // The first output byte is valueSeed plus 97, truncated to a byte.
        int off = valueSeed + 97;
        int ret = 0;
        byte[] result = new byte[length];
        // With no table, the start value becomes derived from the length and position instead. The
        // loop still reads the table for every byte after the first.
        if (bytes == null) {
            off = length - pos - 4;
        }
        do {
            pos++;
            result[ret] = (byte) off;
            ret++;
            if (ret == length) {
                arr[0] = new String(result, 0);
                return;
            } else {
                // Each further byte is the previous value minus the table entry minus four.
                off = (off - bytes[pos]) - 4;
            }
        } while (true);
    }

    /**
     * This is called only from the static initializer. It sets both flags to true, so decodeString
     * always takes its bytes branch, and it installs the encoded table and key.
     */
    static void initStatics() {
        flagApi21 = true;
        keyChars = new char[] {};
        flagRead = true;
        key = 1708280382;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs the runtime checks, then prints the command registered under the UID passed in the
     * intent, or finishes right away when there is nothing to print.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            byte[] timeClassData = {};
            // The shift is the length of the resource string's first five chars plus 122. That is
            // 127 whenever the string has at least five chars; a shorter string makes substring
            // throw StringIndexOutOfBoundsException.
            int timeClassShift = getResources().getString(2132017205).substring(0, 5).length() + 122;
            Object[] timeClassOut = new Object[1];
            // Passing null for name and nameIndices works only because flagApi21 is true, so
            // decodeString reads just the bytes array.
            decodeString(null, timeClassData, null, timeClassShift, timeClassOut);
            String timeClassName = (String) timeClassOut[0];
            byte[] timeMethodData = {};
            // The shift depends on the running package name. A 20-char package name gives 127, so
            // the decoded name changes with the package.
            int timeMethodShift = getPackageName().length() + 107;
            Object[] timeMethodOut = new Object[1];
            decodeString(null, timeMethodData, null, timeMethodShift, timeMethodOut);
            // Every check reflectively calls this static no-argument method on timeClassName and
            // reads its Long result as the current time. It compares that time against cached
            // timestamps and also stores it as the new timestamp.
            String timeMethodName = (String) timeMethodOut[0];

            // Each check reuses its cached result unless the stored timestamp is missing or stale.
            byte firstNameSeed;
            Object[] firstResult;
            // Breaking out of firstCached jumps to the recompute code below. Falling through reads
            // the cached array and then breaks out of firstCheck, which skips the recompute.
            firstCheck: {
                firstCached: {
                    try {
                        // These ClassResolver arguments come from platform helpers called with
                        // constant zero inputs. The comparisons turn each result into -1, 0 or 1
                        // before the result is offset.
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int classIndex = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 103;
                        int classGroup = 3 - Color.red(0);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class<?> cacheClass = (Class<?>) ClassResolver.resolve(classIndex, classGroup,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1));
                        byte nameStart = encodedBytes[99];
                        // firstNameSeed is assigned here and reused by later checks. It must stay
                        // assigned on every path that reaches them, which holds because this try
                        // block always runs first.
                        firstNameSeed = (byte) 73;
                        // getLong(null) reads a static long field. If the field is missing or not
                        // static, the exception is caught below and replaced.
                        long timestamp = cacheClass.getField(decodeName(nameStart, firstNameSeed,
                                (byte) (encodedBytes[22] + 1))).getLong(null);
                        // A stored -1 means no time has been recorded yet, so the result is
                        // computed fresh.
                        if (timestamp == -1L) {
                            break firstCached;
                        }
                        // The cache is stale when the current time exceeds the stored time by more
                        // than 1872. With a stored time of 1000, a reading of 2873 recomputes,
                        // while 2872 reuses the cache.
                        if (timestamp + 1872L < ((Long) Class.forName(timeClassName)
                                .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break firstCached;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the cache or the clock becomes a
                        // RuntimeException with no message and no cause. That ends onCreate before
                        // super.onCreate runs.
                        throw new RuntimeException();
                    }
                    int cacheIndex = ExpandableListView.getPackedPositionGroup(0L) + 103;
                    float groupValue = TypedValue.complexToFloat(0);
                    float charValue = TypedValue.complexToFloat(0);
                    Class<?> cacheClass = (Class<?>) ClassResolver.resolve(cacheIndex,
                            (groupValue > 0.0F ? 1 : groupValue == 0.0F ? 0 : -1) + 3,
                            (char) (charValue > 0.0F ? 1 : charValue == 0.0F ? 0 : -1));
                    // On a cache hit, the result array comes from a static field. Its first two
                    // cells are the int[1] arrays compared after this block.
                    firstResult = (Object[]) cacheClass.getField(decodeName(encodedBytes[78], (byte) 92,
                            encodedBytes[13])).get(null);
                    break firstCheck;
                }
                Object checker;
                try {
                    // A checker instance is created through the no-argument constructor of a class
                    // that ClassResolver resolves.
                    checker = ((Class<?>) ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 209,
                            31 - (KeyEvent.getMaxKeyCode() >> 16), (char) (Color.argb(0, 0, 0, 0) + 15544)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions from the invoked code. This unwrapping throws
                    // the original cause when there is one, and the same pattern follows every
                    // reflective call below.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] args = {checker};
                    // This calls a static method that takes one argument of a resolved type,
                    // passing the checker, and unboxes the Integer it returns.
                    checkValue = (Integer) ((Class<?>) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 103,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 3,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                            .getMethod(decodeName(encodedBytes[99], firstNameSeed, (byte) (encodedBytes[22] + 1)),
                                    (Class<?>) ClassResolver.resolve(106 - Color.blue(0),
                                            23 - (byte) KeyEvent.getModifierMetaStateMask(),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8)))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fresh result holds 0 in cell 0 and checkValue in cell 1. So the comparison
                // below fails exactly when the check method returned something other than 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                Class<?> resultClass = (Class<?>) ClassResolver.resolve(103 - View.MeasureSpec.getSize(0),
                        View.combineMeasuredStates(0, 0) + 3, (char) TextUtils.indexOf("", ""));
                // The result array is written before its timestamp. Both go into static fields, so
                // later onCreate calls in this process can reuse them within the window.
                resultClass.getField(decodeName(encodedBytes[78], (byte) 92, encodedBytes[13])).set(null, firstResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Class<?> timestampClass = (Class<?>) ClassResolver.resolve(103
                        - (ViewConfiguration.getEdgeSlop() >> 16), ImageFormat.getBitsPerPixel(0) + 4,
                        (char) View.getDefaultSize(0, 0));
                // Storing the current reading makes the cached array valid for the next 1872 units
                // of that clock.
                timestampClass.getField(decodeName(encodedBytes[99], firstNameSeed, (byte) (encodedBytes[22] + 1)))
                        .set(null, now);
            }
            // Cell 1 is the expected value and cell 0 the actual value, matching how a fresh
            // result is built above.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // A mismatch creates a MismatchReport with both values and the code 4096. It then
                // throws a RuntimeException whose message is the actual value, so printing never
                // starts.
                new MismatchReport(firstActual, firstExpected, 4096);
                throw new RuntimeException(String.valueOf(firstActual));
            }

            // This check has the same load-or-recompute shape as the first check, with a window of
            // 1861. It also needs a Context, and it skips its comparison entirely when none can be
            // found.
            secondCheck: {
                Object[] secondResult;
                secondLoaded: {
                    byte secondNameSeed;
                    secondCached: {
                        try {
                            Class<?> cacheClass = (Class<?>) ClassResolver.resolve(130
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    TextUtils.getTrimmedLength("") + 47,
                                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18488));
                            byte nameStart = encodedBytes[78];
                            // secondNameSeed, with encodedBytes[78] and [13], names the timestamp
                            // field here. The same triple names the result field of the first
                            // check.
                            secondNameSeed = (byte) 92;
                            long timestamp = cacheClass.getField(decodeName(nameStart, secondNameSeed,
                                    encodedBytes[13])).getLong(null);
                            if (timestamp == -1L) {
                                break secondCached;
                            }
                            if (timestamp + 1861L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class<?> cacheClass = (Class<?>) ClassResolver.resolve(130 - View.getDefaultSize(0, 0),
                                View.resolveSize(0, 0) + 47, (char) (TextUtils.indexOf("", "") + 18488));
                        // The cached array is read through the field name built from the first
                        // check's timestamp parameters, but on a different resolved class.
                        secondResult = (Object[]) cacheClass.getField(decodeName(encodedBytes[99], firstNameSeed,
                                (byte) (encodedBytes[22] + 1))).get(null);
                        break secondLoaded;
                    }
                    // This uses the activity's own base context when there is one. A null here
                    // means the activity has not been attached yet.
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        byte[] holderClassData = {};
                        ApplicationInfo info;
                        try {
                            byte classStart = maskBytes[30];
                            // With maskHigh at 105, this seed is 52.
                            byte classIndex = (byte) (maskHigh >>> 1);
                            byte classValue = maskBytes[25];
                            Object[] classOut = new Object[1];
                            decodeShortMasked(classStart, classIndex, classValue, classOut);
                            Class<?> contextClass = Class.forName((String) classOut[0]);
                            byte methodStart = maskBytes[8];
                            byte methodIndex = maskBytes[25];
                            byte methodValue = maskBytes[5];
                            Object[] methodOut = new Object[1];
                            decodeShortMasked(methodStart, methodIndex, methodValue, methodOut);
                            // The null parameter list selects a no-argument method. It is invoked
                            // on this activity and returns the ApplicationInfo whose
                            // targetSdkVersion feeds the next shift.
                            info = (ApplicationInfo) contextClass.getMethod((String) methodOut[0], null)
                                    .invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The shift is targetSdkVersion plus 94. For a target of 33, it is 127, so
                        // the decoded class name depends on the app's target SDK.
                        int holderClassShift = info.targetSdkVersion + 94;
                        Object[] holderClassOut = new Object[1];
                        decodeString(null, holderClassData, null, holderClassShift, holderClassOut);
                        Class<?> holderClass = Class.forName((String) holderClassOut[0]);
                        byte[] holderMethodData = {};
                        ApplicationInfo methodInfo;
                        try {
                            // The same ApplicationInfo lookup is repeated so that the method-name
                            // shift is also based on targetSdkVersion.
                            byte classStart = maskBytes[30];
                            byte classIndex = (byte) (maskHigh >>> 1);
                            byte classValue = maskBytes[25];
                            Object[] classOut = new Object[1];
                            decodeShortMasked(classStart, classIndex, classValue, classOut);
                            Class<?> contextClass = Class.forName((String) classOut[0]);
                            byte methodStart = maskBytes[8];
                            byte methodIndex = maskBytes[25];
                            byte methodValue = maskBytes[5];
                            Object[] methodOut = new Object[1];
                            decodeShortMasked(methodStart, methodIndex, methodValue, methodOut);
                            methodInfo = (ApplicationInfo) contextClass.getMethod((String) methodOut[0], null)
                                    .invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int holderMethodShift = methodInfo.targetSdkVersion + 94;
                        Object[] holderMethodOut = new Object[1];
                        decodeString(null, holderMethodData, null, holderMethodShift, holderMethodOut);
                        // The fallback Context comes from a static no-argument method on the
                        // decoded holder class.
                        baseContext = (Context) holderClass.getMethod((String) holderMethodOut[0])
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        // Only the application context is passed on, so the check does not depend
                        // on this activity's own instance.
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        // Without any context, the second check ends without comparing anything,
                        // and control continues with the third check.
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        Object[] args = {this};
                        byte classStart = maskBytes[25];
                        // The class seeds are the negations of maskBytes[31] and [32]. The same
                        // three reads appear in the third, fourth and fifth checks, so all four
                        // resolve the same class.
                        byte classIndex = (byte) -maskBytes[31];
                        byte classValue = (byte) -maskBytes[32];
                        Object[] classOut = new Object[1];
                        decodeShortMasked(classStart, classIndex, classValue, classOut);
                        Class<?> checkClass = Class.forName((String) classOut[0]);
                        byte methodStart = maskBytes[25];
                        // Both method seeds come from maskBytes[25]. For a value of 1, the index
                        // seed is 1 | 0x1e = 31 and the value seed is 31 & 0x28 = 8.
                        byte methodIndex = (byte) (methodStart | 0x1e);
                        Object[] methodOut = new Object[1];
                        decodeShortMasked(methodStart, methodIndex, (byte) (methodIndex & 0x28), methodOut);
                        // A static method taking one Object is called with this activity. Its int
                        // result becomes the value the recomputed result is built from.
                        checkValue = ((Integer) checkClass.getMethod((String) methodOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        // The slots are filled out of order, but the final order matches the
                        // declared Context and int parameters.
                        args[1] = checkValue;
                        args[0] = baseContext;
                        int resolverIndex = 130 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // Thread CPU time is never negative, so comparing it against -1 gives 1.
                        // That makes the group argument 47, the same value the other lookups in
                        // this check use.
                        secondResult = (Object[]) ((Class<?>) ClassResolver.resolve(resolverIndex,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 46,
                                (char) (View.getDefaultSize(0, 0) + 18488)))
                                .getMethod(decodeName(encodedBytes[18], (byte) (encodedBytes[22] + 1),
                                        (byte) (encodedBytes[4] - 1)), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int resultIndex = (ViewConfiguration.getTouchSlop() >> 8) + 130;
                    long elapsed = SystemClock.elapsedRealtime();
                    // A positive elapsedRealtime reading gives 1, so the group argument is 47 here
                    // as well.
                    Class<?> resultClass = (Class<?>) ClassResolver.resolve(resultIndex,
                            (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 46,
                            (char) (18488 - TextUtils.indexOf("", "", 0)));
                    resultClass.getField(decodeName(encodedBytes[99], firstNameSeed, (byte) (encodedBytes[22] + 1)))
                            .set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class<?> timestampClass = (Class<?>) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 130, 47 - Color.argb(0, 0, 0, 0), (char) (18488 - TextUtils.indexOf("", "", 0)));
                    // The timestamp is stored last, under the same field name this check read it
                    // from at the start.
                    timestampClass.getField(decodeName(encodedBytes[78], secondNameSeed, encodedBytes[13]))
                            .set(null, now);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                if (secondActual != secondExpected) {
                    // A mismatch creates a MismatchReport with the code 512 and throws with the
                    // actual value as the message.
                    new MismatchReport(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }

            byte thirdNameSeed;
            byte thirdNameValue;
            // This check repeats the second check's flow with a 1880 window. On a mismatch, it
            // fails through an arithmetic error rather than an explicit throw.
            thirdCheck: {
                Object[] thirdResult;
                thirdLoaded: {
                    thirdCached: {
                        try {
                            Class<?> cacheClass = (Class<?>) ClassResolver.resolve(130 - Color.argb(0, 0, 0, 0),
                                    47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (KeyEvent.keyCodeFromString("") + 18488));
                            byte nameStart = encodedBytes[107];
                            // thirdNameSeed and thirdNameValue are assigned on the path every run
                            // takes. The fourth check reuses them, with encodedBytes[107], as a
                            // method name.
                            thirdNameSeed = (byte) 96;
                            thirdNameValue = (byte) 54;
                            long timestamp = cacheClass.getField(decodeName(nameStart, thirdNameSeed, thirdNameValue))
                                    .getLong(null);
                            if (timestamp == -1L) {
                                break thirdCached;
                            }
                            if (timestamp + 1880L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class<?> cacheClass = (Class<?>) ClassResolver.resolve(AndroidCharacter.getMirror('0') + 82,
                                47 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (18488 - KeyEvent.normalizeMetaState(0)));
                        thirdResult = (Object[]) cacheClass.getField(decodeName(encodedBytes[18],
                                (byte) (encodedBytes[22] + 1), (byte) (encodedBytes[4] - 1))).get(null);
                        break thirdLoaded;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        byte[] holderClassData = {};
                        // Gravity.getAbsoluteGravity with zero gravity returns 0, so the shift is
                        // 127.
                        int holderClassShift = Gravity.getAbsoluteGravity(0, 0) + 127;
                        Object[] holderClassOut = new Object[1];
                        decodeString(null, holderClassData, null, holderClassShift, holderClassOut);
                        Class<?> holderClass = Class.forName((String) holderClassOut[0]);
                        byte[] holderMethodData = {};
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int holderMethodShift = 126 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        Object[] holderMethodOut = new Object[1];
                        decodeString(null, holderMethodData, null, holderMethodShift, holderMethodOut);
                        baseContext = (Context) holderClass.getMethod((String) holderMethodOut[0])
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] args = {this};
                        byte classStart = maskBytes[25];
                        byte classIndex = (byte) -maskBytes[31];
                        byte classValue = (byte) -maskBytes[32];
                        Object[] classOut = new Object[1];
                        decodeShortMasked(classStart, classIndex, classValue, classOut);
                        Class<?> checkClass = Class.forName((String) classOut[0]);
                        byte methodStart = maskBytes[25];
                        byte methodIndex = (byte) (methodStart | 0x1e);
                        Object[] methodOut = new Object[1];
                        decodeShortMasked(methodStart, methodIndex, (byte) (methodIndex & 0x28), methodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) methodOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = checkValue;
                        args[0] = baseContext;
                        // Shifting the thread id right by 22 gives 0 for ids below 4194304, which
                        // makes the first argument 130.
                        thirdResult = (Object[]) ((Class<?>) ClassResolver.resolve((android.os.Process.myTid()
                                >> 22) + 130, 47 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (18488 - TextUtils.getTrimmedLength(""))))
                                .getMethod(decodeName(encodedBytes[99], firstNameSeed, (byte) (encodedBytes[22] + 1)),
                                        Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class<?> resultClass = (Class<?>) ClassResolver.resolve(130
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 47,
                            (char) (18488 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)));
                    resultClass.getField(decodeName(encodedBytes[18], (byte) (encodedBytes[22] + 1),
                            (byte) (encodedBytes[4] - 1))).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int timestampIndex = 129 - TextUtils.lastIndexOf("", '0', 0, 0);
                    float groupValue = TypedValue.complexToFloat(0);
                    ((Class<?>) ClassResolver.resolve(timestampIndex,
                            (groupValue > 0.0F ? 1 : groupValue == 0.0F ? 0 : -1) + 47,
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 18488)))
                            .getField(decodeName(encodedBytes[107], thirdNameSeed, thirdNameValue)).set(null, now);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                if (thirdActual != thirdExpected) {
                    new MismatchReport(thirdActual, thirdExpected, 4);
                    // (actual - 1) * actual is a product of two consecutive ints and so always
                    // even, even after overflow, so % 2 is 0. The division throws
                    // ArithmeticException before Toast.makeText uses its null context.
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }

            // The fourth check needs no Context, so it always reaches its comparison. Its window
            // is 1974.
            Object[] fourthResult;
            fourthLoaded: {
                fourthCached: {
                    try {
                        int cacheIndex = 130 - Color.argb(0, 0, 0, 0);
                        long uptime = SystemClock.uptimeMillis();
                        Class<?> cacheClass = (Class<?>) ClassResolver.resolve(cacheIndex,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 46,
                                (char) (18488 - KeyEvent.normalizeMetaState(0)));
                        // The timestamp field name uses encodedBytes[78] + 1 as its start and that
                        // value plus 2 as its seed. The recompute path rebuilds the same pair
                        // before storing.
                        byte nameStart = (byte) (encodedBytes[78] + 1);
                        long timestamp = cacheClass.getField(decodeName(nameStart, (byte) (nameStart + 2),
                                encodedBytes[38])).getLong(null);
                        if (timestamp == -1L) {
                            break fourthCached;
                        }
                        if (timestamp + 1974L < ((Long) Class.forName(timeClassName)
                                .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fourthCached;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Converting zero quarter-seconds gives 0.0, so the first argument is 130.
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class<?> cacheClass = (Class<?>) ClassResolver.resolve(130
                            - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            TextUtils.indexOf("", "", 0) + 47, (char) (TextUtils.lastIndexOf("", '0', 0) + 18489));
                    byte nameStart = encodedBytes[13];
                    byte nameSeed = encodedBytes[19];
                    // The value seed is nameSeed & 0x2a, which keeps only bits 1, 3 and 5 of
                    // encodedBytes[19].
                    fourthResult = (Object[]) cacheClass.getField(decodeName(nameStart, nameSeed,
                            (byte) (nameSeed & 0x2a))).get(null);
                    break fourthLoaded;
                }
                int checkValue;
                try {
                    Object[] args = {this};
                    byte classStart = maskBytes[25];
                    byte classIndex = (byte) -maskBytes[31];
                    byte classValue = (byte) -maskBytes[32];
                    Object[] classOut = new Object[1];
                    decodeShortMasked(classStart, classIndex, classValue, classOut);
                    Class<?> checkClass = Class.forName((String) classOut[0]);
                    byte methodStart = maskBytes[25];
                    byte methodIndex = (byte) (methodStart | 0x1e);
                    Object[] methodOut = new Object[1];
                    decodeShortMasked(methodStart, methodIndex, (byte) (methodIndex & 0x28), methodOut);
                    checkValue = ((Integer) checkClass.getMethod((String) methodOut[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // This check passes only the int from the check method, so the called method
                    // takes a single int parameter.
                    Object[] args = {checkValue};
                    fourthResult = (Object[]) ((Class<?>) ClassResolver.resolve(130
                            - View.resolveSizeAndState(0, 0, 0), (android.os.Process.myPid() >> 22) + 47,
                            (char) (MotionEvent.axisFromString("") + 18489)))
                            .getMethod(decodeName(encodedBytes[107], thirdNameSeed, thirdNameValue), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int resultIndex = 130 - TextUtils.indexOf("", "", 0, 0);
                int resultGroup = KeyEvent.normalizeMetaState(0) + 47;
                float charValue = TypedValue.complexToFloat(0);
                Class<?> resultClass = (Class<?>) ClassResolver.resolve(resultIndex, resultGroup,
                        (char) (18488 - (charValue > 0.0F ? 1 : charValue == 0.0F ? 0 : -1)));
                byte nameStart = encodedBytes[13];
                byte nameSeed = encodedBytes[19];
                // The fresh array is stored under the same field name the cache path reads on a
                // hit.
                resultClass.getField(decodeName(nameStart, nameSeed, (byte) (nameSeed & 0x2a))).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Class<?> timestampClass = (Class<?>) ClassResolver.resolve(129
                        - TextUtils.lastIndexOf("", '0', 0), 46 - ImageFormat.getBitsPerPixel(0),
                        (char) (18488 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                byte timestampStart = (byte) (encodedBytes[78] + 1);
                timestampClass.getField(decodeName(timestampStart, (byte) (timestampStart + 2), encodedBytes[38]))
                        .set(null, now);
            }
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthResult[2]);
                // Unboxing the null Integer throws NullPointerException. So on a mismatch the
                // toast is never shown and onCreate fails.
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }

            // The fifth check uses a different ClassResolver range (177, 33 and 14853) with a 1950
            // window, and it also skips its comparison when no Context is available.
            fifthCheck: {
                Object[] fifthResult;
                fifthLoaded: {
                    fifthCached: {
                        try {
                            long timestamp = ((Class<?>) ClassResolver.resolve(177 - View.MeasureSpec.getSize(0),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 33,
                                    (char) (14853 - (ViewConfiguration.getPressedStateDuration() >> 16))))
                                    .getField(decodeName(encodedBytes[18], (byte) (encodedBytes[22] + 1),
                                            (byte) (encodedBytes[4] - 1)))
                                    .getLong(null);
                            if (timestamp == -1L) {
                                break fifthCached;
                            }
                            if (timestamp + 1950L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break fifthCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int cacheIndex = View.MeasureSpec.getSize(0) + 177;
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class<?> cacheClass = (Class<?>) ClassResolver.resolve(cacheIndex,
                                33 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                (char) (14853 - (ViewConfiguration.getScrollDefaultDelay() >> 16)));
                        fifthResult = (Object[]) cacheClass.getField(decodeName(encodedBytes[99], firstNameSeed,
                                (byte) (encodedBytes[22] + 1))).get(null);
                        break fifthLoaded;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        byte[] holderClassData = {};
                        // As in the third check, small thread ids shift to 0, which gives a shift
                        // of 127.
                        int holderClassShift = (android.os.Process.myTid() >> 22) + 127;
                        Object[] holderClassOut = new Object[1];
                        decodeString(null, holderClassData, null, holderClassShift, holderClassOut);
                        Class<?> holderClass = Class.forName((String) holderClassOut[0]);
                        byte[] holderMethodData = {};
                        int holderMethodShift = TextUtils.getCapsMode("", 0, 0) + 127;
                        Object[] holderMethodOut = new Object[1];
                        decodeString(null, holderMethodData, null, holderMethodShift, holderMethodOut);
                        baseContext = (Context) holderClass.getMethod((String) holderMethodOut[0])
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break fifthCheck;
                    }
                    int checkValue;
                    try {
                        Object[] args = {this};
                        byte classStart = maskBytes[25];
                        byte classIndex = (byte) -maskBytes[31];
                        byte classValue = (byte) -maskBytes[32];
                        Object[] classOut = new Object[1];
                        decodeShortMasked(classStart, classIndex, classValue, classOut);
                        Class<?> checkClass = Class.forName((String) classOut[0]);
                        byte methodStart = maskBytes[25];
                        byte methodIndex = (byte) (methodStart | 0x1e);
                        Object[] methodOut = new Object[1];
                        decodeShortMasked(methodStart, methodIndex, (byte) (methodIndex & 0x28), methodOut);
                        checkValue = ((Integer) checkClass.getMethod((String) methodOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        // The third argument is fixed at 4. The two int slots match the int.class
                        // entries declared below.
                        args[2] = 4;
                        args[1] = checkValue;
                        args[0] = baseContext;
                        // The class name and method name come from decodeClassName with
                        // encodedNames[19] and [20] in swapped roles.
                        Class<?> targetClass = Class.forName(decodeClassName(encodedNames[20], encodedNames[19],
                                encodedNames[20]));
                        String targetMethod = decodeClassName(encodedNames[19], encodedNames[20], encodedNames[19]);
                        Class<?>[] parameterTypes = new Class<?>[3];
                        byte classStart = maskBytes[30];
                        byte classIndex = (byte) (maskHigh >>> 1);
                        byte classValue = maskBytes[25];
                        Object[] classOut = new Object[1];
                        decodeShortMasked(classStart, classIndex, classValue, classOut);
                        // The first parameter type uses the same decodeShortMasked seeds as the
                        // ApplicationInfo lookups in the second check. So it names the same class
                        // whose method was called on this activity there.
                        parameterTypes[0] = Class.forName((String) classOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class<?> resultClass = (Class<?>) ClassResolver.resolve(176
                            - TextUtils.indexOf("", '0', 0, 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 32,
                            (char) (android.os.Process.getGidForName("") + 14854));
                    // The result is stored under the field name the cache path reads. The matching
                    // timestamp goes to a field on a class resolved with an offset of 178.
                    resultClass.getField(decodeName(encodedBytes[99], firstNameSeed, (byte) (encodedBytes[22] + 1)))
                            .set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class<?> timestampClass = (Class<?>) ClassResolver.resolve(android.os.Process.getGidForName("")
                            + 178, MotionEvent.axisFromString("") + 33,
                            (char) (android.os.Process.getGidForName("") + 14854));
                    timestampClass.getField(decodeName(encodedBytes[18], (byte) (encodedBytes[22] + 1),
                            (byte) (encodedBytes[4] - 1))).set(null, now);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // Before throwing, a mismatch passes the whole result array to two static methods
                // of one resolved class and collects their return values in a local list.
                if (fifthActual != fifthExpected) {
                    List<Object> report = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {fifthResult};
                        first = ((Class<?>) ClassResolver.resolve(TextUtils.indexOf("", "") + 1447,
                                ExpandableListView.getPackedPositionChild(0L) + 26, (char) KeyEvent.getDeadChar(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(first);
                    Object second;
                    try {
                        Object[] args = {fifthResult};
                        second = ((Class<?>) ClassResolver.resolve(Color.blue(0) + 1447,
                                View.resolveSize(0, 0) + 25, (char) KeyEvent.keyCodeFromString("")))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(second);
                    // As in the first two checks, the actual value becomes the exception message
                    // and onCreate stops here.
                    throw new RuntimeException(String.valueOf(fifthActual));
                }
            }

            // super.onCreate runs only after every check that reached its comparison has passed.
            // Any earlier throw leaves the activity without its superclass setup.
            super.onCreate(savedInstanceState);
            // "print" is the value of Context.PRINT_SERVICE. A device without a print service
            // makes this null, which leads to the finish() below.
            PrintManager printManager = (PrintManager) getSystemService("print");
            // Removing the command means it runs at most once. If the activity is created again
            // with the same intent, or the process was restarted and the static map is empty, the
            // lookup returns null.
            PrintCommand command = pendingCommands.remove(getIntent()
                    .getStringExtra(EXTRA_PRINT_JOB_COMMAND_UID));
            if (printManager != null && command != null) {
                // PrintLauncher.prepare is called before every print, so its setup happens ahead
                // of each job.
                PrintLauncher.prepare();
                // finish is passed as a callback rather than called here. The return keeps the
                // finish() below from closing the activity while printing is underway.
                PrintLauncher.print(this, command.document, command.config, command.task, this::finish);
                return;
            }
            // Finishing right away is the fallback when either the print service or the pending
            // command is missing.
            finish();
        } catch (Throwable undeclared) {
            // Checked throwables from the reflective calls leave onCreate unchanged, without being
            // wrapped, because rethrow hides their type from the compiler.
            throw rethrow(undeclared);
        }
    }

    /**
     * These overrides, along with onPause and onResume, only delegate to Activity. onCreate calls
     * getBaseContext and getResources.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Throws any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwableToRethrow) throws T {
        // The cast to T is erased, so any throwable passes through unchanged. At the call site T
        // is inferred as RuntimeException, so no throws clause is needed, and the return type lets
        // callers write throw rethrow(e).
        throw (T) throwableToRethrow;
    }

    /**
     * This holder carries the document, configuration and processor task from createPrintIntent to
     * onCreate. Its fields are final, and the constructor stores the three arguments exactly as
     * given, nulls included.
     */
    static final class PrintCommand {

        final PrintableDocument document;
        final PrintConfiguration config;
        final PdfProcessorTask task;

        public PrintCommand(PrintableDocument document, PrintConfiguration config, PdfProcessorTask task) {
            this.document = document;
            this.config = config;
            this.task = task;
        }

    }

}
