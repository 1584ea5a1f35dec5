/*
 * Binds the views of one inflated layout (a ScrollView root holding a button, two text views and
 * two linear layouts), and checks a cached pair of values before getRoot hands out the root.
 * inflate inflates the layout detached and passes the view to bind, which finds each child by id
 * and throws on the first one it cannot find. getRoot keeps a timestamp and an Object array in
 * static fields of a class it looks up at run time. When that timestamp is unset or too old it
 * rebuilds the array through reflection and stores the array and the current time back. The decode
 * helpers each read their own static table or key to produce the class, method and field names
 * that reflection uses.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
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
import android.widget.TextView;
import android.widget.Toast;

import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

import decoder.StringDecoder;
import o.ViewFinder;
import androidx.appcompat.widget.LinearLayoutCompat;
import o.WorkDatabase_Impl;

public final class FragmentEmailFormActivationBinding {
    /**
     * Byte table read by decodeReflectionName; getRoot takes entries 35 and 96 of it as seeds for
     * the class and method names of the checksum call.
     */
    public static final byte[] reflectionNameTable = {};
    public static final int reflectionNameSeed;
    /**
     * Delta table walked by decodeFieldName; getRoot takes its seeds for the cache field names
     * from entries 14 and 31.
     */
    public static final byte[] fieldNameTable;
    public static final int fieldNameSeed;
    /**
     * Delta table walked by decodeTypeName; getRoot takes entries 7, 25, 32 and 35 as seeds for
     * the hash and parameter type names.
     */
    private static byte[] typeNameTable;
    public static final int typeNameSeed;
    /**
     * decodeString XORs this with a fixed constant, and the result serves both as the decoder key
     * and as the per-position mask.
     */
    private static long cipherKey;
    /**
     * Inflated layout root, returned by getRootScrollView and, once the check passes or cannot
     * run, by getRoot.
     */
    private final ScrollView rootView;
    public final Button button;
    public final TextView descriptionTextView;
    public final LinearLayout formContainer;
    public final LinearLayoutCompat linearLayout6;
    public final TextView titleTextView;

    static {
        reflectionNameSeed = 115;
        fieldNameTable = new byte[]{};
        fieldNameSeed = 149;
        typeNameTable = new byte[]{};
        typeNameSeed = 208;
        cipherKey = 6456711606441173569L;
    }

    /**
     * Runs a reflective consistency check before returning the root view. The cached result is
     * recomputed when its stored timestamp is missing or too old; a mismatch crashes the app.
     */
    public final View getRoot() {
        try {
            Object[] checksums;
            // Two labeled blocks choose where checksums comes from. Leaving stale falls into the
            // recompute code after it, while break resolved skips that code and keeps the cached
            // array.
            resolved: {
                stale: {
                    try {
                        // Looks up the class whose static fields hold the cached timestamp and
                        // checksum array; later steps look up a holder class again before each
                        // read or write of those fields.
                        Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(KeyEvent.keyCodeFromString("")
                                + 177, 31 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (14853 - View.resolveSizeAndState(0, 0, 0)));
                        byte seed = (byte) -fieldNameTable[14];
                        long lastCheck = cacheClass.getField(decodeFieldName(seed, (byte) (seed + 1), (byte) fieldNameTable[14])).getLong(null);
                        // A stored value of -1 means no check has been recorded yet and sends
                        // control to the recompute path.
                        if (lastCheck == -1L) {
                            break stale;
                        }
                        char[] timeClassChars = {};
                        int timeClassFlag = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
                        Object[] timeClassName = new Object[1];
                        decodeString(timeClassChars, timeClassFlag, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] timeMethodChars = {};
                        int timeMethodFlag = -TextUtils.lastIndexOf("", '0');
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeMethodChars, timeMethodFlag, timeMethodName);
                        // The cache stays fresh only while the current reading is at most 2032
                        // above the stored one. For example, with 10000 stored, a reading of 12033
                        // exceeds 12032 and forces a recompute, while 12032 keeps the cache.
                        if (lastCheck + 2032L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the timestamp is rethrown as a
                        // RuntimeException carrying no cause or message.
                        throw new RuntimeException();
                    }
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((scrollFriction > 0.0F ? 1
                            : scrollFriction == 0.0F ? 0 : -1) + 176, 32 - Color.green(0),
                            (char) (KeyEvent.normalizeMetaState(0) + 14853));
                    byte[] fieldNames = fieldNameTable;
                    byte seed = (byte) -fieldNames[31];
                    byte length = (byte) fieldNames[14];
                    // Fresh path: reads the stored Object array from a second static field; its
                    // elements 0 and 1 are compared below.
                    checksums = (Object[]) cacheClass.getField(decodeFieldName(seed, length, (byte) (length - 1))).get(null);
                    break resolved;
                }
                // Recompute path: gets a Context from a static no-argument method whose class and
                // method names are decoded here, then switches to the application context.
                char[] contextClassChars = {};
                int contextClassFlag = TextUtils.getCapsMode("", 0, 0) + 1;
                Object[] contextClassName = new Object[1];
                decodeString(contextClassChars, contextClassFlag, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                char[] contextMethodChars = {};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int contextMethodFlag = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                Object[] contextMethodName = new Object[1];
                decodeString(contextMethodChars, contextMethodFlag, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the check cannot run, so the root is returned with nothing
                // compared or cached.
                if (context == null) {
                    return getRootScrollView();
                }
                int objectHash;
                // Hashes this binding with a static one-Object method named through
                // decodeTypeName; the hash becomes the second argument of the checksum call.
                try {
                    Object[] hashArgs = {this};
                    byte hashClassSeed = (byte) typeNameTable[7];
                    byte hashClassValue = (byte) typeNameTable[32];
                    Object[] hashClassName = new Object[1];
                    decodeTypeName(hashClassSeed, (byte) (hashClassSeed | 0x24), hashClassValue, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte hashMethodSeed = (byte) typeNameTable[7];
                    byte hashMethodIndex = (byte) typeNameTable[35];
                    byte hashMethodValue = (byte) (typeNameTable[32] - 1);
                    Object[] hashMethodName = new Object[1];
                    decodeTypeName(hashMethodSeed, hashMethodIndex, hashMethodValue, hashMethodName);
                    objectHash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    // Reflection wraps the target's exception, so its cause is thrown instead when
                    // there is one; each reflective catch block below repeats this pattern.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the context, the object hash and the constant 4, in the
                    // order of the parameter types built below: a class named from typeNameTable,
                    // then two ints.
                    Object[] checksumArgs = new Object[3];
                    checksumArgs[2] = 4;
                    checksumArgs[1] = objectHash;
                    checksumArgs[0] = context;
                    Class<?> checksumClass = Class.forName(decodeReflectionName((byte) reflectionNameTable[35], (byte) reflectionNameTable[96], (byte) reflectionNameTable[35]));
                    String checksumMethod = decodeReflectionName((byte) reflectionNameTable[96], (byte) reflectionNameTable[35], (byte) reflectionNameTable[96]);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) typeNameTable[25];
                    byte typeIndex = (byte) typeSeed;
                    Object[] typeName = new Object[1];
                    decodeTypeName(typeSeed, typeIndex, (byte) typeIndex, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checksums = (Object[]) checksumClass.getMethod(checksumMethod, parameterTypes).invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(View.resolveSize(0, 0) + 177,
                        android.os.Process.getGidForName("") + 33, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 14853));
                byte[] fieldNames = fieldNameTable;
                byte seed = (byte) -fieldNames[31];
                byte length = (byte) fieldNames[14];
                // Stores the new array before the timestamp, so a later call inside the freshness
                // window reads this array on the fresh path.
                cacheClass.getField(decodeFieldName(seed, length, (byte) (length - 1))).set(null, checksums);
                long now;
                try {
                    char[] timeClassChars = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int timeClassFlag = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                    Object[] timeClassName = new Object[1];
                    decodeString(timeClassChars, timeClassFlag, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    char[] timeMethodChars = {};
                    int timeMethodFlag = 1 - Color.red(0);
                    Object[] timeMethodName = new Object[1];
                    decodeString(timeMethodChars, timeMethodFlag, timeMethodName);
                    // Takes the current reading from the same decoded class and method used in the
                    // freshness test.
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                int tableOffset = ExpandableListView.getPackedPositionGroup(0L) + 177;
                int tableLength = 32 - TextUtils.getOffsetBefore("", 0);
                float maxVolume = AudioTrack.getMaxVolume();
                Class timeCacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(tableOffset, tableLength,
                        (char) (14854 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                byte[] timeFieldNames = fieldNameTable;
                byte timeSeed = (byte) -timeFieldNames[14];
                // Records that reading as the last check time, which opens a new freshness window
                // for later getRoot calls.
                timeCacheClass.getField(decodeFieldName(timeSeed, (byte) (timeSeed + 1), (byte) timeFieldNames[14])).set(null, checkTime);
            }
            // Element 1 holds the expected value and element 0 the computed one, each as the first
            // int of an int array. When they are equal, control goes straight to returning the
            // root.
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                // On mismatch, the checksum array is passed to two static methods on a class
                // looked up through the same helper, and their results are collected in reports.
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {checksums};
                    int reportOffset = 1446 - TextUtils.indexOf("", '0');
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    firstReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reportOffset,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 25,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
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
                    Object[] reportArgs = {checksums};
                    float length = PointF.length(0.0F, 0.0F);
                    int reportOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1447;
                    int reportLength = View.MeasureSpec.getMode(0) + 25;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    secondReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reportOffset, reportLength,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // (actual - 1) * actual is always even, so this divides by zero.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            return getRootScrollView();
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through rethrow, so getRoot needs no throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Only bind calls this, and only after every child view has been found non-null.
     */
    private FragmentEmailFormActivationBinding(ScrollView rootView, Button button, TextView descriptionTextView,
            LinearLayout formContainer, LinearLayoutCompat linearLayout6, TextView titleTextView) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionTextView = descriptionTextView;
        this.formContainer = formContainer;
        this.linearLayout6 = linearLayout6;
        this.titleTextView = titleTextView;
    }

    public final ScrollView getRootScrollView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and then added by hand when attachToParent is true,
        // so parent must be non-null in that case.
        View view = inflater.inflate(2131624105, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the required children in a fixed order and stops at the first null one, recording
     * its id in missingId. For example, if button and descriptionTextView exist but formContainer
     * does not, the message names formContainer. The root is cast to ScrollView, so a root of any
     * other type throws ClassCastException.
     */
    public static FragmentEmailFormActivationBinding bind(View view) {
        int missingId = R.id.button;
        Button button = (Button) ViewFinder.findChildViewById(view, R.id.button);
        if (button != null) {
            TextView descriptionTextView = (TextView) ViewFinder.findChildViewById(view,
                    R.id.descriptionTextView);
            if (descriptionTextView != null) {
                LinearLayout formContainer = (LinearLayout) ViewFinder.findChildViewById(view,
                        R.id.formContainer);
                if (formContainer != null) {
                    LinearLayoutCompat linearLayout6 = (LinearLayoutCompat) ViewFinder.findChildViewById(view,
                            R.id.linearLayout6);
                    if (linearLayout6 != null) {
                        TextView titleTextView = (TextView) ViewFinder.findChildViewById(view,
                                R.id.titleTextView);
                        if (titleTextView != null) {
                            return new FragmentEmailFormActivationBinding((ScrollView) view, button, descriptionTextView,
                                    formContainer, linearLayout6, titleTextView);
                        }
                        missingId = R.id.titleTextView;
                    } else {
                        missingId = R.id.linearLayout6;
                    }
                } else {
                    missingId = R.id.formContainer;
                }
            } else {
                missingId = R.id.descriptionTextView;
            }
        }
        // Turns the missing id into its resource name for the message; a missing child is always
        // reported by throwing and never by returning null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Decodes the chars with a key derived from cipherKey. From index 4 on, it XORs each char with
     * one of the first four chars (index mod 4) and with the char-truncated product of its
     * distance past index 4 and that key. The first four chars are then dropped. For example, the
     * char at index 9 is XORed with char 1 and with 5 times the key. The result goes into out[0].
     */
    private static void decodeString(char[] encoded, int flag, Object[] out) {
        StringDecoder state = new StringDecoder();
        char[] chars = StringDecoder.decode(cipherKey ^ 0xec4fdb7bc66f9028L, encoded, flag);
        state.index = 4;
        while (state.index < chars.length) {
            state.offset = state.index - 4;
            chars[state.index] = (char) (int) (chars[state.index]
                    ^ chars[state.index % 4]
                    ^ state.offset * (cipherKey ^ 0xec4fdb7bc66f9028L));
            state.index++;
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    /**
     * Produces a string of length*8+20 chars. The first byte is 82 - seed*9, and each following
     * byte subtracts the next table entry, read from index+5 onward. For example, seed 1 and
     * length 0 give 20 bytes starting at 73. new String(bytes, 0) maps each byte to the char with
     * the same low eight bits.
     */
    private static String decodeFieldName(int index, byte seed, short length) {
        int value = 82 - seed * 9;
        byte[] table = fieldNameTable;
        int position = index + 4;
        int size = length * 8 + 20;
        byte[] result = new byte[size];
        int written;
        if (table == null) {
            value = -position + size;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            int next = written + 1;
            result[written] = (byte) value;
            if (next == size) {
                return new String(result, 0);
            }
            byte delta = table[position];
            written = next;
            value = -delta + value;
        }
    }

    /**
     * The size is 69 - lengthSeed*38, the first table index is 72 - indexSeed*68 and the first
     * byte is 99 - valueSeed*34. Each later byte adds 3 minus the next consecutive table entry.
     * For example, lengthSeed 1 and valueSeed 1 give 31 bytes starting at 65. The seeds must leave
     * size at least 1.
     */
    private static String decodeReflectionName(int lengthSeed, short indexSeed, byte valueSeed) {
        int size = 69 - lengthSeed * 38;
        int step = 72 - indexSeed * 68;
        int value = 99 - valueSeed * 34;
        byte[] table = reflectionNameTable;
        byte[] result = new byte[size];
        int last = size - 1;
        done: {
            int written;
            int position;
            if (table == null) {
                written = 0;
                position = step;
            } else {
                int current = 0;
                result[current] = (byte) value;
                written = current + 1;
                if (current == last) {
                    break done;
                }
                byte next = table[step];
                position = step;
                step = next;
            }
            while (true) {
                position++;
                int current = written;
                value = value + -step + 3;
                result[current] = (byte) value;
                written = current + 1;
                if (current == last) {
                    break;
                }
                step = table[position];
            }
        }
        return new String(result, 0);
    }

    /**
     * The size is 23 - lengthSeed*7 and the first byte is valueSeed + 97. Each later byte adds the
     * next entry from index indexSeed+4 minus 4. For example, lengthSeed 2 and valueSeed 0 give 9
     * bytes starting at 97. The string goes into out[0].
     */
    private static void decodeTypeName(byte lengthSeed, byte indexSeed, byte valueSeed, Object[] out) {
        int size = 23 - lengthSeed * 7;
        int value = valueSeed + 97;
        int position = indexSeed + 4;
        byte[] table = FragmentEmailFormActivationBinding.typeNameTable;
        byte[] result = new byte[size];
        int written = -1;
        int last = size - 1;
        if (table == null) {
            written = -1;
            value = position++ + last - 4;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value = value + delta - 4;
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
