/*
 * Wraps a navigation menu click so that a reflective check runs before the click is passed to the
 * fragment's menu handler along with the stored action. The check's result is cached in static
 * fields of the class returned by WorkDatabase_Impl.resolveClass. Class, method and field names
 * are built at runtime by three running-sum byte decoders and one char-table decoder, all fed from
 * static seed arrays. On a click, a cached Object[] is reused while its stored timestamp is
 * recent. Otherwise the result is rebuilt from the application context and an integer computed
 * from this listener, then stored together with a new timestamp. If the first ints of two arrays
 * in that result differ, the click fails with an exception instead of being delegated.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.actions.NavigationBarAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds only the fragment and action it delegates to; the decoder tables and flags
 * are static and shared by every instance.
 */
public final class UserInfoSerializer implements MenuItem.OnMenuItemClickListener {
    /**
     * Seed deltas for decodeA; its element 14 also supplies the key bytes that choose which field
     * names onMenuItemClick decodes.
     */
    public static final byte[] dataA = new byte[]{};
    public static final int keyA = 203;
    /**
     * Lookup table for decodeC; each entry is XORed with the low 16 bits of the long constant
     * before use, and a null table skips that step.
     */
    private static char[] charsA = new char[]{};
    /**
     * Selects decodeC's input: while flagA is true the byte array is read; flagB is consulted only
     * when flagA is false, and the int array is read only when both are false.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    public static final byte[] emptyBytesA = new byte[]{};
    /**
     * Delta bytes for decodeD; several of its elements are also read directly as key arguments in
     * onMenuItemClick.
     */
    private static byte[] dataB = new byte[]{};
    public static final int offsetA = 102;
    public static final int mask = 97;
    /**
     * XORed with the long constant in decodeC; the low 32 bits of the result form the key
     * subtracted from every char looked up in the table.
     */
    private static int seedA = 1708280417;
    /**
     * Receives every click that passes the check or finds no context; onMenuItemClick forwards the
     * menu item and the action to its lambda handler.
     */
    private NavFragment navFragment;
    private NavigationBarAction action;

    /**
     * Writes one decoded string into objArr[0], which callers must size to at least one. Output
     * position k reads input element length-1-k, so the output is reversed relative to the input.
     * That element plus i (byte branch) or minus i (char and int branches) indexes the prepared
     * table, and the key is then subtracted. For a three-element input, output 0 uses element 2
     * and output 2 uses element 0. Only the array chosen by the flags has to be non-null.
     */
    private static void decodeC(char[] cArr, byte[] bArr, int[] iArr, int i, Object[] objArr) {
        DecodeState outOfQuotaPolicy = new DecodeState();
        char[] table = charsA;
        if (table != null) {
            int length = table.length;
            char[] decodedTable = new char[length];
            // Works on a copy, so the static table is left unchanged between calls.
            for (int index = 0; index < length; index++) {
                decodedTable[index] = (char) (int) (table[index] ^ 0x1edd64f965d24a88L);
            }
            table = decodedTable;
        }
        int key = (int) (0x1edd64f965d24a88L ^ seedA);
        if (flagA) {
            outOfQuotaPolicy.length = bArr.length;
            char[] decoded = new char[outOfQuotaPolicy.length];
            outOfQuotaPolicy.index = 0;
            while (outOfQuotaPolicy.index < outOfQuotaPolicy.length) {
                decoded[outOfQuotaPolicy.index] = (char) (table[bArr[outOfQuotaPolicy.length - 1
                        - outOfQuotaPolicy.index] + i] - key);
                outOfQuotaPolicy.index++;
            }
            objArr[0] = new String(decoded);
        } else if (flagB) {
            outOfQuotaPolicy.length = cArr.length;
            char[] decoded = new char[outOfQuotaPolicy.length];
            outOfQuotaPolicy.index = 0;
            while (outOfQuotaPolicy.index < outOfQuotaPolicy.length) {
                decoded[outOfQuotaPolicy.index] = (char) (table[cArr[outOfQuotaPolicy.length - 1
                        - outOfQuotaPolicy.index] - i] - key);
                outOfQuotaPolicy.index++;
            }
            objArr[0] = new String(decoded);
        } else {
            outOfQuotaPolicy.length = iArr.length;
            char[] decoded = new char[outOfQuotaPolicy.length];
            outOfQuotaPolicy.index = 0;
            while (outOfQuotaPolicy.index < outOfQuotaPolicy.length) {
                decoded[outOfQuotaPolicy.index] = (char) (table[iArr[outOfQuotaPolicy.length - 1
                        - outOfQuotaPolicy.index] - i] - key);
                outOfQuotaPolicy.index++;
            }
            objArr[0] = new String(decoded);
        }
    }

    public UserInfoSerializer(NavFragment navFragment, NavigationBarAction navigationBarAction) {
        this.navFragment = navFragment;
        this.action = navigationBarAction;
    }

    /**
     * Builds a string of 28 - 8*s bytes. The first byte is s2*9 + 73, and each later byte adds the
     * next dataA element, starting at index 31 - 27*i, to the running value. For s = 1 and i = 1
     * that is 20 bytes using deltas at indices 4 to 22. The bytes become chars through
     * String(byte[], int hibyte) with a zero high byte, so each char keeps the byte's low eight
     * bits.
     */
    private static String decodeA(int i, short s, short s2) {
        int index = 31 - i * 27;
        int value = s2 * 9 + 73;
        int length = 28 - s * 8;
        byte[] bArr = dataA;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        // The null branch shifts the start value by the index and advances the index by one; both
        // branches start writing at position 0.
        if (bArr == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            int next = position + 1;
            // The end check comes before the delta read, so an n-byte string consumes exactly n -
            // 1 table entries.
            if (position == last) {
                return new String(decoded, 0);
            }
            value += bArr[index];
            index++;
            position = next;
        }
    }

    /**
     * Uses the same running-sum scheme as decodeA, but subtractive. The string has 7*b + 16 bytes
     * and starts at s2 + 97. Each next byte is the previous value minus the dataB entry at the
     * next index, minus 4. The first delta comes from index 41 - s, because the index is
     * incremented before each read. For example, b = 0 gives 16 bytes from 15 deltas.
     */
    private static void decodeD(byte b, short s, short s2, Object[] objArr) {
        int index = 40 - s;
        int length = b * 7 + 16;
        byte[] bArr = dataB;
        int value = s2 + 97;
        byte[] decoded = new byte[length];
        // Starts at -1 because the loop increments before it writes.
        int position = -1;
        int last = length - 1;
        if (bArr == null) {
            value = last - index - 4;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                break;
            }
            index++;
            value = value - bArr[index] - 4;
        }
        objArr[0] = new String(decoded, 0);
    }

    /**
     * Produces b2*15 + 4 bytes starting at 114 - 3*b. Each next byte is the previous value plus
     * the emptyBytesA entry at the running index, minus 6, with reading starting at index 3*i + 4.
     * onMenuItemClick calls it with (1,1,1), giving 19 bytes read from index 7, and with (0,0,0),
     * giving 4 bytes read from index 4.
     */
    private static String decodeB(byte b, int i, byte b2) {
        int length = b2 * 15 + 4;
        int value = 114 - b * 3;
        int index = i * 3 + 4;
        byte[] bArr = emptyBytesA;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (bArr == null) {
            index++;
            value = value + last - 6;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
                return new String(decoded, 0);
            }
            position++;
            byte delta = bArr[index];
            index++;
            value = value + delta - 6;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            Object[] values;
            check: {
                refresh: {
                    // The cached values are reused while their timestamp is recent enough.
                    try {
                        // These view and text helpers return constants for the zero and empty
                        // arguments given, so this class is requested with 177, 32 and 14853. The
                        // later cache, store and timestamp lookups evaluate to the same three
                        // arguments.
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class timestampClass = (Class) WorkDatabase_Impl.resolveClass(177
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                31 - TextUtils.lastIndexOf("", '0'), (char) (View.resolveSizeAndState(0, 0, 0) + 14853));
                        // Reads the stored timestamp from a static long field whose name decodeA
                        // derives from dataA[14]; the timestamp write at the end of the rebuild
                        // uses the same arguments.
                        byte timestampKey = (byte) -dataA[14];
                        long timestamp = timestampClass.getField(decodeA(timestampKey, (byte) (timestampKey - 1),
                                (byte) -dataA[14])).getLong(null);
                        // A value of -1 marks an empty cache and forces a rebuild.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        byte[] clockClassBytes = {};
                        int clockClassOffset = 127 - Drawable.resolveOpacity(0, 0);
                        Object[] clockClassName = new Object[1];
                        decodeC(null, clockClassBytes, null, clockClassOffset, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        byte[] clockMethodBytes = {};
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int clockMethodOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127;
                        Object[] clockMethodName = new Object[1];
                        decodeC(null, clockMethodBytes, null, clockMethodOffset, clockMethodName);
                        // The cache goes stale once the value from the reflectively found clock
                        // method exceeds the stored timestamp plus 1980. A timestamp of 10000
                        // stays valid through 11980 and is rebuilt at 11981.
                        if (timestamp + 1980L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection or cast failure in the freshness check becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    // Freshness passed: the cached Object[] is read from a static field whose
                    // decodeA arguments differ from the timestamp field's, and control jumps
                    // straight to the comparison.
                    Class cacheClass = (Class) WorkDatabase_Impl.resolveClass((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 177, 32 - View.MeasureSpec.getMode(0),
                            (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 14853));
                    byte[] cacheKeys = dataA;
                    byte cacheFirstKey = (byte) (cacheKeys[14] + 1);
                    byte cacheSecondKey = (byte) -cacheKeys[14];
                    values = (Object[]) cacheClass.getField(decodeA(cacheFirstKey, cacheSecondKey,
                            (byte) (cacheSecondKey - 1))).get(null);
                    break check;
                }
                // Rebuild path: a Context is obtained from a static no-argument method on a
                // decoded class name.
                byte[] contextClassBytes = {};
                int contextClassOffset = TextUtils.getOffsetAfter("", 0) + 127;
                Object[] contextClassName = new Object[1];
                decodeC(null, contextClassBytes, null, contextClassOffset, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                byte[] contextMethodBytes = {};
                int contextMethodOffset = View.resolveSizeAndState(0, 0, 0) + 127;
                Object[] contextMethodName = new Object[1];
                decodeC(null, contextMethodBytes, null, contextMethodOffset, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                // Only a non-null result is narrowed to its application context;
                // getApplicationContext can itself return null, which the next check also catches.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the check is skipped and the click is delegated as if it had
                // passed; the cache and timestamp stay as they were.
                if (context == null) {
                    return navFragment._lambda$setNavMenu$4$com_prirero_android_fragments_NavFragment(action,
                            menuItem);
                }
                int intValue;
                try {
                    // Passes this listener to a decoded static method that takes one Object and
                    // must return an Integer.
                    Object[] hashArgs = {this};
                    byte hashClassKey = (byte) dataB[25];
                    byte hashClassOffset = (byte) -dataB[32];
                    Object[] hashClassName = new Object[1];
                    decodeD(hashClassKey, (byte) hashClassKey, hashClassOffset, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte hashMethodKey = (byte) dataB[25];
                    byte hashMethodIndex = (byte) -dataB[31];
                    Object[] hashMethodName = new Object[1];
                    decodeD(hashMethodKey, hashMethodIndex, (byte) (hashMethodIndex & 0x38), hashMethodName);
                    intValue = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the application context, the integer just computed and a
                    // fixed 4, matching the three-parameter signature assembled below; the first
                    // parameter type is itself loaded from a decodeD name.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = intValue;
                    checkArgs[0] = context;
                    // mask & 7 is 97 & 7 = 1, so the class name comes from decodeB(1, 1, 1).
                    byte checkClassKey = (byte) (mask & 7);
                    byte checkClassIndex = (byte) checkClassKey;
                    Class<?> checkClass = Class.forName(decodeB(checkClassKey, checkClassIndex, (byte) checkClassIndex));
                    byte checkMethodKey = (byte) 0;
                    byte checkMethodIndex = (byte) checkMethodKey;
                    String checkMethodName = decodeB(checkMethodKey, checkMethodIndex, (byte) checkMethodIndex);
                    Class[] parameterTypes = new Class[3];
                    byte contextTypeKey = (byte) dataB[9];
                    byte contextTypeOffset = (byte) dataB[25];
                    Object[] contextTypeName = new Object[1];
                    decodeD(contextTypeKey, (byte) (contextTypeKey | 0x24), contextTypeOffset, contextTypeName);
                    parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new result in the same static field the fresh path reads, so later
                // clicks within the validity window skip the rebuild.
                Class storeClass = (Class) WorkDatabase_Impl.resolveClass(ExpandableListView.getPackedPositionType(0L)
                        + 177, 32 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (14853 - Color.alpha(0)));
                byte[] storeKeys = dataA;
                byte storeFirstKey = (byte) (storeKeys[14] + 1);
                byte storeSecondKey = (byte) -storeKeys[14];
                storeClass.getField(decodeA(storeFirstKey, storeSecondKey, (byte) (storeSecondKey - 1))).set(null, values);
                long longValue;
                // The clock is read again after the rebuild, so the validity window starts when
                // the new result is stored.
                try {
                    byte[] nowClassBytes = {};
                    int nowClassOffset = TextUtils.getOffsetAfter("", 0) + 127;
                    Object[] nowClassName = new Object[1];
                    decodeC(null, nowClassBytes, null, nowClassOffset, nowClassName);
                    Class<?> nowClass = Class.forName((String) nowClassName[0]);
                    byte[] nowMethodBytes = {};
                    int nowMethodOffset = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] nowMethodName = new Object[1];
                    decodeC(null, nowMethodBytes, null, nowMethodOffset, nowMethodName);
                    longValue = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; the target field is the long read at
                // the start of the freshness check.
                Long now = longValue;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // currentThreadTimeMillis is never below -1, so the comparison yields 1 and the
                // index is 177.
                int timestampClassIndex = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 176;
                int timestampClassLength = KeyEvent.normalizeMetaState(0) + 32;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timestampClass = (Class) WorkDatabase_Impl.resolveClass(timestampClassIndex, timestampClassLength,
                        (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14853));
                byte[] timestampKeys = dataA;
                byte timestampKey = (byte) -timestampKeys[14];
                timestampClass.getField(decodeA(timestampKey, (byte) (timestampKey - 1), (byte) -timestampKeys[14]))
                        .set(null, now);
            }
            // values[0] and values[1] must each hold an int[] with at least one element; only
            // those first elements are compared, and equal values let the click through.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch the same Object[] is passed to two named static methods, and their
                // results are collected before the division below throws.
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {values};
                    // The arguments evaluate to 1447, 25 and 0, since resolveOpacity(0, 0) is 0
                    // and '0' has no mirror character.
                    firstReport = ((Class) WorkDatabase_Impl.resolveClass(Drawable.resolveOpacity(0, 0) + 1447,
                            25 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (char) (48 - AndroidCharacter.getMirror('0'))))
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
                    Object[] reportArgs = {values};
                    // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, and adding 16778663 gives
                    // 1447, so both report methods are looked up on the same class as the first
                    // call.
                    secondReport = ((Class) WorkDatabase_Impl.resolveClass(Color.rgb(0, 0, 0) + 16778663,
                            (KeyEvent.getMaxKeyCode() >> 16) + 25,
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                // The divisor is always zero, so a mismatch ends in an ArithmeticException.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached when the comparison matches; the handler's return value becomes this
            // listener's, which decides whether the click counts as consumed.
            return navFragment._lambda$setNavMenu$4$com_prirero_android_fragments_NavFragment(action,
                    menuItem);
        } catch (Throwable thrown) {
            // Every throwable, including checked ones unwrapped above, leaves through rethrow, so
            // the method needs no throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is; the declared
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
