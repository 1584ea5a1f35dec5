/*
 * Closes the current full-screen screen by popping the navigation back stack of the fragment's
 * host, then fires the configured "on" navigation events as Success or Fail. Before the event list
 * is returned, the getter runs a check. It reads a cached state array and its timestamp from
 * static fields of a class resolved at run time, and reloads the state when the timestamp is unset
 * or stale. The reload passes an application context and a hash of the parameters object to a
 * loader, then writes the new state and the current clock value back into those fields. The first
 * ints of the state's two arrays are then compared, and the event list is returned only when they
 * match.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;

import common.AppLog;
import core.ClassResolver;
import core.DecodeState;
import core.NavigationManager;

public class CloseFullScreenNavFunction extends PrireRoFunction {

    protected static final String TAG = "CloseFullScreenNavFunction";

    /**
     * Parameters bound by Jackson, where the "on" JSON key fills the list of navigation events;
     * the static tables and keys below feed the three name decoders.
     */
    public static class CloseParams {
        public static final byte[] LOOKUP_BYTES = {};
        public static final int LOOKUP_KEY = 231;
        public static final byte[] FIELD_BYTES = new byte[]{};
        public static final int FIELD_KEY = 143;
        private static byte[] nameBytes = new byte[]{};
        public static final int NAME_SHIFT = 34;
        /**
         * Combined by XOR with a second constant inside decodeChars, so the mask actually applied
         * is never this raw value.
         */
        private static long charMask = -5093342891623687218L;

        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        /**
         * Fast path: the cached timestamp is fresh, so the cached state is read. Slow path: the
         * timestamp is -1 or too old, so the state is rebuilt and stored. Both paths meet at the
         * comparison of state[0][0] and state[1][0].
         */
        public List<NavEvent> getNavEventSpecs() {
            try {
                // Runtime integrity check: the cached state is reloaded when stale,
                // and a mismatch between its two values ends in an ArithmeticException.
                Object[] state;
                // "break refresh" jumps to the rebuild code after the inner block, and "break
                // loaded" skips the rebuild and goes straight to the comparison.
                loaded: {
                    refresh: {
                        try {
                            int offset = TextUtils.indexOf("", "") + 177;
                            int length = 31 - TextUtils.lastIndexOf("", '0', 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class holder = (Class) ClassResolver.resolve(offset, length,
                                    (char) (14854 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                            byte first = (byte) FIELD_BYTES[14];
                            byte second = (byte) (first - 1);
                            // Reads the static long field that holds the time of the last rebuild;
                            // -1 is treated as never built.
                            long timestamp = holder.getField(decodeFieldName(first, second, (byte) second)).getLong(null);
                            if (timestamp == -1L) {
                                break refresh;
                            }
                            char[] classChars = {};
                            int classKey = Color.green(0) + 40507;
                            Object[] className = new Object[1];
                            decodeChars(classChars, classKey, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            char[] methodChars = {};
                            int methodKey = TextUtils.lastIndexOf("", '0') + 64158;
                            Object[] methodName = new Object[1];
                            decodeChars(methodChars, methodKey, methodName);
                            // Staleness test against a static no-arg clock method invoked by
                            // reflection. For example, with timestamp 10000 and a clock of 11900,
                            // 11856 < 11900 forces a rebuild, while a clock of 11000 keeps the
                            // cached state.
                            if (timestamp + 1856L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure during the freshness test is replaced by a
                            // bare RuntimeException, which drops the original cause.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve(177
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                32 - KeyEvent.normalizeMetaState(0),
                                (char) (14853 - (ViewConfiguration.getLongPressTimeout() >> 16)));
                        byte[] fieldBytes = FIELD_BYTES;
                        // The two decoder arguments are swapped here compared with the timestamp
                        // read (b-1, b instead of b, b-1), which selects the state field rather
                        // than the timestamp field.
                        byte first = (byte) (fieldBytes[14] - 1);
                        byte second = (byte) fieldBytes[14];
                        state = (Object[]) holder.getField(decodeFieldName(first, second, (byte) second)).get(null);
                        break loaded;
                    }
                    char[] classChars = {};
                    int classKey = 51898 - android.os.Process.getGidForName("");
                    Object[] className = new Object[1];
                    decodeChars(classChars, classKey, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    int methodKey = 461 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] methodName = new Object[1];
                    decodeChars(methodChars, methodKey, methodName);
                    // Calls a static no-arg method that returns a Context, which may be null, and
                    // then switches to its application context.
                    Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check is skipped and nothing is cached, so the next
                    // call tries the rebuild again.
                    if (context == null) {
                        return mNavEventSpecs;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte helperValueKey = (byte) nameBytes[32];
                        byte helperPositionKey = (byte) nameBytes[25];
                        Object[] helperName = new Object[1];
                        decodeName(helperValueKey, helperPositionKey, (byte) helperPositionKey, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte valueKey = (byte) (NAME_SHIFT >>> 2);
                        byte positionKey = (byte) nameBytes[31];
                        byte lengthKey = (byte) nameBytes[25];
                        Object[] hashName = new Object[1];
                        decodeName(valueKey, positionKey, lengthKey, hashName);
                        // The helper takes the parameters object itself and returns an int hash,
                        // which becomes the loader's second argument.
                        hash = (Integer) helperClass.getMethod((String) hashName[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        // Reflection wraps failures in InvocationTargetException, so the wrapped
                        // cause is thrown when present, keeping the real exception type for
                        // callers.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are placed in the order context, hash, 4, matching
                        // parameterTypes: the decoded class, int, int.
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = hash;
                        loadArgs[0] = context;
                        Class<?> loaderClass = Class.forName(decodeLookupName((byte) -LOOKUP_BYTES[38], (byte) LOOKUP_BYTES[33], (byte) LOOKUP_BYTES[38]));
                        String loaderMethod = decodeLookupName((byte) LOOKUP_BYTES[33], (byte) -LOOKUP_BYTES[38], (byte) 22);
                        Class[] parameterTypes = new Class[3];
                        byte contextValueKey = (byte) nameBytes[25];
                        byte contextLengthKey = (byte) nameBytes[7];
                        Object[] contextClassName = new Object[1];
                        decodeName(contextValueKey, (byte) (contextValueKey | 0x25), contextLengthKey, contextClassName);
                        parameterTypes[0] = Class.forName((String) contextClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The loader returns the Object[] state, which needs int[] values at
                        // indices 0 and 1 for the comparison below.
                        state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateHolder = (Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0)
                            + 20 >> 6) + 177, 32 - ExpandableListView.getPackedPositionType(0L),
                            (char) (AndroidCharacter.getMirror('0') + 14805));
                    byte[] fieldBytes = FIELD_BYTES;
                    byte stateFirst = (byte) (fieldBytes[14] - 1);
                    byte stateSecond = (byte) fieldBytes[14];
                    // Stores the new state in the same field the fast path reads, so later calls
                    // inside the freshness window reuse it.
                    stateHolder.getField(decodeFieldName(stateFirst, stateSecond, (byte) stateSecond)).set(null, state);
                    long now;
                    try {
                        char[] clockChars = {};
                        int clockKey = ExpandableListView.getPackedPositionGroup(0L) + 40507;
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockChars, clockKey, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] nowChars = {};
                        int nowKey = TextUtils.getCapsMode("", 0, 0) + 64157;
                        Object[] nowMethodName = new Object[1];
                        decodeChars(nowChars, nowKey, nowMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; it is unboxed into the long field
                    // that the fast path reads with getLong.
                    Long timestamp = now;
                    Class timestampHolder = (Class) ClassResolver.resolve(177
                            - View.combineMeasuredStates(0, 0), View.combineMeasuredStates(0, 0) + 32,
                            (char) (14853 - Color.green(0)));
                    byte timestampFirst = (byte) FIELD_BYTES[14];
                    byte timestampSecond = (byte) (timestampFirst - 1);
                    // Records the rebuild time in the field tested at the top, which starts a new
                    // freshness window.
                    timestampHolder.getField(decodeFieldName(timestampFirst, timestampSecond, (byte) timestampSecond)).set(null, timestamp);
                }
                // Both arrays must hold at least one element; a shorter array or a non-int[] entry
                // throws, and the outer catch rethrows it.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // Two static methods, each called with the whole state array, produce report
                    // objects that are collected here before the failure below.
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {state};
                        int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1447;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        firstReport = ((Class) ClassResolver.resolve(offset,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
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
                        Object[] reportArgs = {state};
                        secondReport = ((Class) ClassResolver.resolve((android.os.Process.myTid()
                                >> 22) + 1447, 24 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    // (actual-1)*actual multiplies two consecutive ints, so it is always even,
                    // even after overflow, and % 2 gives 0. For example, with actual=5: 4*5=20,
                    // 20%2=0, then 5/0 throws before makeText is reached.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
                return mNavEventSpecs;
            } catch (Throwable thrown) {
                // Routes any Throwable out unchanged, including checked ones the method does not
                // declare.
                throw rethrow(thrown);
            }
        }

        // Decodes an obfuscated char sequence into out[0].
        private static void decodeChars(char[] chars, int key, Object[] out) {
            // DecodeState carries the key and the loop index. Each output char is the low 16 bits
            // of chars[i] ^ i*key ^ (charMask ^ constant), so equal input chars at different
            // positions decode differently.
            DecodeState decodeState = new DecodeState();
            decodeState.key = key;
            int length = chars.length;
            long[] mixed = new long[length];
            decodeState.index = 0;
            while (decodeState.index < chars.length) {
                mixed[decodeState.index] = chars[decodeState.index]
                        ^ (long) decodeState.index * decodeState.key
                        ^ (charMask ^ 0xefa351bffd58ec8bL);
                decodeState.index++;
            }
            char[] decoded = new char[length];
            decodeState.index = 0;
            while (decodeState.index < chars.length) {
                decoded[decodeState.index] = (char) (int) mixed[decodeState.index];
                decodeState.index++;
            }
            out[0] = new String(decoded);
        }

        // Decodes a name from FIELD_BYTES.
        private static String decodeFieldName(short positionKey, int lengthKey, short valueKey) {
            // Output length is 28 - lengthKey*8, which is positive only for lengthKey up to 3.
            // Decoding starts from 82 - valueKey*9 and from table position 31 - positionKey*27,
            // and each later byte is the previous one minus the next table byte.
            int length = 28 - lengthKey * 8;
            byte[] table = FIELD_BYTES;
            int value = 82 - valueKey * 9;
            int position = 31 - positionKey * 27;
            byte[] result = new byte[length];
            int index = -1;
            int last = length - 1;
            if (table == null) {
                int lastCopy;
                last = lastCopy = last;
                int nextPosition = position;
                nextPosition++;
                value = position + -lastCopy;
                position = nextPosition;
            }
            while (true) {
                index++;
                result[index] = (byte) value;
                if (index == last) {
                    // The String(byte[], int) constructor uses the given value as the high byte of
                    // each char, so with 0 every byte maps to a char in the range 0 to 255.
                    return new String(result, 0);
                }
                byte delta = table[position];
                position++;
                value += -delta;
            }
        }

        // Decodes a name from LOOKUP_BYTES.
        private static String decodeLookupName(short lengthKey, short valueKey, short positionKey) {
            // The position is incremented before each read, so the first table byte used sits at
            // positionKey+5.
            int position = positionKey + 4;
            byte[] table = LOOKUP_BYTES;
            // Output length is 31 - lengthKey*7, which is positive only for lengthKey up to 4.
            // Decoding starts at 99 - valueKey*34, and each later byte adds the next table byte.
            int length = 31 - lengthKey * 7;
            int value = 99 - valueKey * 34;
            byte[] result = new byte[length];
            int last = length - 1;
            int index;
            if (table == null) {
                index = 0;
                value = last + value;
            } else {
                index = 0;
            }
            while (true) {
                result[index] = (byte) value;
                if (index == last) {
                    return new String(result, 0);
                }
                position++;
                index++;
                value = table[position] + value;
            }
        }

        // Decodes a name from nameBytes into out[0].
        private static void decodeName(short valueKey, int positionKey, byte lengthKey, Object[] out) {
            int position = 40 - positionKey;
            // Output length is lengthKey*7+16 and decoding starts at valueKey+97. Each step adds
            // the next table byte minus 4, so a table byte of 6 raises the value by 2.
            int length = lengthKey * 7 + 16;
            int value = valueKey + 97;
            byte[] table = CloseParams.nameBytes;
            byte[] result = new byte[length];
            int last = length - 1;
            int index;
            if (table == null) {
                value = last + position - 4;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                result[index] = (byte) value;
                // The position advances before the end check, so the first delta read comes from
                // index 41 - positionKey.
                position++;
                if (index == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                byte delta = table[position];
                index++;
                value = value + delta - 4;
            }
        }

        /**
         * At the call site T is inferred as an unchecked type, so checked throwables escape
         * undeclared. The RuntimeException return type lets callers write "throw rethrow(...)",
         * which the compiler treats as ending the method.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public void execute(Fragment fragment) {
        CloseParams parameters = getParameters(CloseParams.class);

        List<NavEvent> navEventSpecs = null;
        if (parameters != null) {
            navEventSpecs = parameters.getNavEventSpecs();
        }

        RenderValues extraVars = new RenderValues();
        try {
            // popBackStack's boolean is ignored, so popping nothing still counts as Success.
            // findNavController throws IllegalStateException when the fragment has no
            // NavController, which leads to the Fail branch.
            NavHostFragment.findNavController(fragment).popBackStack();
            NavigationManager.triggerEvents(navEventSpecs, NavEvent.NavEventType.Success, extraVars, fragment.getContext());
        } catch (Exception e) {
            // An exception thrown while firing the Success events is also caught here, so Fail
            // events can fire after some Success events have already run.
            AppLog.logTagged(TAG, "Unable to pop backstack!", e);
            NavigationManager.triggerEvents(navEventSpecs, NavEvent.NavEventType.Fail, extraVars, fragment.getContext());
        }
    }
}
