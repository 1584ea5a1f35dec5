/*
 * Caches LockProperties loaded through a LockStore and passes settings reads and saves straight
 * through to that store. On a first load, the store's result is only cached and delivered after a
 * check. A long held in a static field of a reflectively resolved class is compared with a fresh
 * value from a reflected static method. When that long is unset or stale, an array of values is
 * rebuilt from the application context and written back together with the fresh long. The first
 * ints of two entries of that array are then compared. Later loads answer from the cache.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import app.LockSettings;
import com.prirero.android.lock.data.LockProperties;

import java.util.ArrayList;
import java.util.List;

public final class LockHolder implements LockPropertiesProvider {
    /**
     * Source of properties, settings and saves; all three operations delegate to it.
     */
    private final LockStore companion;
    /**
     * Null until a load finishes. Once set, loadProperties answers from it without touching the
     * store. It is written from the anonymous callback below, which is why it is not private.
     */
    LockProperties lockProperties;
    public LockHolder(LockStore companion) {
        this.companion = companion;
    }

    @Override
    public final void loadProperties(LockPropertiesProvider.PropertiesCallback callback) {
        if (this.lockProperties == null) {
            final LockHolder lockHolder = this;
            this.companion.loadLockProperties(new LockStore.Callback() {
                // Static tables read by the four decode helpers to build class, method and field
                // names at run time; CHAR_KEY is also mixed into decodeChars.
                public static final byte[] CLASS_DATA = {};
                public static final int CLASS_DATA_KEY;
                public static final byte[] NAME_DATA;
                public static final int NAME_DATA_KEY;
                private static byte[] TYPE_DATA;
                public static final int TYPE_DATA_KEY;
                private static long CHAR_KEY;
                private static char[] CHAR_DATA;

                static {
                    CLASS_DATA_KEY = 76;
                    NAME_DATA = new byte[]{};
                    NAME_DATA_KEY = 228;
                    TYPE_DATA = new byte[]{};
                    TYPE_DATA_KEY = 193;
                    CHAR_KEY = -7196760354831239391L;
                    CHAR_DATA = new char[]{};
                }

                @Override
                public final void onResult(Object result) {
                    try {
                        // A result of another type fails the cast here and is rethrown by the
                        // outer catch.
                        LockProperties properties = (LockProperties) result;
                        Object[] values;
                        // Breaking out of refresh skips the cached read and goes to the rebuild.
                        // Breaking out of resolved skips the rebuild and goes straight to the
                        // comparison using the cached values.
                        resolved: {
                            refresh: {
                                try {
                                    int classOffset = 176 - TextUtils.indexOf("", '0', 0);
                                    int classLength = 32 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    // ClassResolver.resolve returns an Object that is cast to
                                    // Class; that class's public static fields carry the shared
                                    // long and values between loads.
                                    Class holder = (Class) ClassResolver.resolve(classOffset, classLength,
                                            (char) (14853 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1)));
                                    byte first = (byte) (NAME_DATA[14] + 1);
                                    byte second = (byte) NAME_DATA[14];
                                    long storedValue = holder.getField(decodeFieldName(first, second, (byte) (second + 1))).getLong(null);
                                    // -1 marks the stored long as never filled, which forces a
                                    // rebuild.
                                    if (storedValue == -1L) {
                                        break refresh;
                                    }
                                    int offset = TextUtils.indexOf("", '0', 0, 0) + 1;
                                    char key = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 13819);
                                    int length = TextUtils.indexOf("", '0', 0, 0) + 23;
                                    Object[] classOut = new Object[1];
                                    decodeChars(offset, key, length, classOut);
                                    // The class named by the decoded chars must have a static
                                    // no-argument method returning Long, looked up with
                                    // getDeclaredMethod.
                                    Class<?> sourceClass = Class.forName((String) classOut[0]);
                                    int methodOffset = (ViewConfiguration.getTouchSlop() >> 8) + 22;
                                    char methodKey = (char) (TextUtils.getOffsetBefore("", 0) + 28627);
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    int methodLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 14;
                                    Object[] methodOut = new Object[1];
                                    decodeChars(methodOffset, methodKey, methodLength, methodOut);
                                    // The cache counts as stale when the stored long plus 1866 is
                                    // below the fresh value. For example, stored 1000 and fresh
                                    // 3000 gives 2866 < 3000, so a rebuild; fresh 2500 keeps the
                                    // cache.
                                    if (storedValue + 1866L
                                            < ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                                        break refresh;
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                // Reached only when the stored long is set and fresh; values is
                                // then read from another static field of the holder class.
                                int holderOffset = Color.red(0) + 177;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class holder = (Class) ClassResolver.resolve(holderOffset,
                                        33 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) (KeyEvent.normalizeMetaState(0) + 14853));
                                byte[] names = NAME_DATA;
                                values = (Object[]) holder.getField(decodeFieldName((byte) -names[14], (byte) names[31], (byte) -names[14])).get(null);
                                break resolved;
                            }
                            // Rebuild path. A static getter on a class named by decoded chars
                            // supplies a Context, and its application context is used.
                            int contextOffset = 37 - TextUtils.getOffsetAfter("", 0);
                            long elapsed = SystemClock.elapsedRealtime();
                            char contextKey = (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 61305);
                            int contextLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26;
                            Object[] contextOut = new Object[1];
                            decodeChars(contextOffset, contextKey, contextLength, contextOut);
                            Class<?> contextSource = Class.forName((String) contextOut[0]);
                            int getterOffset = 63 - (android.os.Process.myPid() >> 22);
                            char getterKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 44193);
                            int getterLength = TextUtils.getOffsetBefore("", 0) + 18;
                            Object[] getterOut = new Object[1];
                            decodeChars(getterOffset, getterKey, getterLength, getterOut);
                            Context context = (Context) contextSource.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                            if (context != null) {
                                context = context.getApplicationContext();
                            }
                            // With no Context, the properties are cached and delivered without the
                            // rebuild or the comparison.
                            if (context == null) {
                                lockHolder.lockProperties = properties;
                                callback.onPropertiesLoaded(properties);
                                return;
                            }
                            int code;
                            // code is the int returned by a reflected static method that receives
                            // this callback as its single Object argument.
                            try {
                                Object[] args = {this};
                                byte first = (byte) TYPE_DATA[32];
                                byte second = (byte) TYPE_DATA[25];
                                Object[] classOut = new Object[1];
                                decodeBytes(first, second, (byte) (second | 0x24), classOut);
                                Class<?> targetClass = Class.forName((String) classOut[0]);
                                byte methodFirst = (byte) (TYPE_DATA[32] - 1);
                                byte methodSecond = (byte) TYPE_DATA[25];
                                Object[] methodOut = new Object[1];
                                decodeBytes(methodFirst, methodSecond, (byte) (methodSecond | 0x15), methodOut);
                                code = (Integer) targetClass.getMethod((String) methodOut[0], Object.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // values comes from a static three-argument method called with the
                            // Context, code and 4. Its parameter types are the decoded class plus
                            // two ints, so the lookup finds only that exact signature.
                            try {
                                Object[] args = new Object[3];
                                args[2] = 4;
                                args[1] = code;
                                args[0] = context;
                                byte first = (byte) CLASS_DATA[5];
                                byte second = (byte) CLASS_DATA[64];
                                Class<?> targetClass = Class.forName(decodeMemberName(first, second, (byte) second));
                                byte nameFirst = (byte) CLASS_DATA[64];
                                byte nameSecond = (byte) CLASS_DATA[5];
                                String methodName = decodeMemberName(nameFirst, nameSecond, (byte) nameSecond);
                                Class[] parameterTypes = new Class[3];
                                byte typeFirst = (byte) TYPE_DATA[25];
                                byte typeSecond = (byte) TYPE_DATA[7];
                                byte typeThird = (byte) TYPE_DATA[9];
                                Object[] typeOut = new Object[1];
                                decodeBytes(typeFirst, typeSecond, typeThird, typeOut);
                                parameterTypes[0] = Class.forName((String) typeOut[0]);
                                parameterTypes[1] = int.class;
                                parameterTypes[2] = int.class;
                                values = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The rebuilt array is stored in the same static field that the fresh
                            // path reads, so later checks in the process reuse it.
                            Class holder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
                                    + 177, ExpandableListView.getPackedPositionType(0L) + 32,
                                    (char) (TextUtils.lastIndexOf("", '0') + 14854));
                            byte[] names = NAME_DATA;
                            holder.getField(decodeFieldName((byte) -names[14], (byte) names[31], (byte) -names[14])).set(null, values);
                            long currentValue;
                            // Reads the fresh long again from the same source the staleness test
                            // used.
                            try {
                                int offset = TextUtils.getOffsetBefore("", 0);
                                char key = (char) (13819 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int length = ExpandableListView.getPackedPositionType(0L) + 22;
                                Object[] classOut = new Object[1];
                                decodeChars(offset, key, length, classOut);
                                Class<?> sourceClass = Class.forName((String) classOut[0]);
                                int methodOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                                char methodKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28627);
                                int methodLength = Color.red(0) + 15;
                                Object[] methodOut = new Object[1];
                                decodeChars(methodOffset, methodKey, methodLength, methodOut);
                                currentValue = ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            // Boxed because Field.set takes an Object; reflection unboxes it into
                            // the static long. This makes the next staleness test compare against
                            // this value.
                            Long boxedValue = currentValue;
                            int valueOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 177;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class valueHolder = (Class) ClassResolver.resolve(valueOffset,
                                    32 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14853));
                            byte[] valueNames = NAME_DATA;
                            byte first = (byte) (valueNames[14] + 1);
                            byte second = (byte) valueNames[14];
                            valueHolder.getField(decodeFieldName(first, second, (byte) (second + 1))).set(null, boxedValue);
                        }
                        // Both entries must be int arrays, and only their first elements are
                        // compared. For example, values[0] = {5} and values[1] = {5} go straight
                        // on to caching.
                        int expected = ((int[]) values[1])[0];
                        int actual = ((int[]) values[0])[0];
                        if (actual != expected) {
                            List<Object> results = new ArrayList<>();
                            Object firstResult;
                            // Each of the two static methods is found by its fixed name on a
                            // resolved class and receives the whole values array as its single
                            // Object[] argument.
                            try {
                                Object[] args = {values};
                                int offset = 1447 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 25;
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                firstResult = ((Class) ClassResolver.resolve(offset, length,
                                        (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1)
                                        + 1))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                                        .invoke(null, args);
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
                                Object[] args = {values};
                                int offset = 1447 - (android.os.Process.myTid() >> 22);
                                int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 25;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                secondResult = ((Class) ClassResolver.resolve(offset, length,
                                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                        .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            results.add(secondResult);
                            // (actual - 1) * actual is always even, so this divides by zero.
                            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        }
                        // Caching and delivery happen only after the comparison passes.
                        lockHolder.lockProperties = properties;
                        callback.onPropertiesLoaded(properties);
                    } catch (Throwable thrown) {
                        // Lets a checked throwable escape a method with no throws clause.
                        throw sneakyThrow(thrown);
                    }
                }

                // Builds a string of length chars from CHAR_DATA starting at offset. Each char is
                // XOR-mixed with a constant, its index times a value derived from CHAR_KEY, and
                // key, and the string is returned through out[0]. offset + length must stay within
                // CHAR_DATA.
                private static void decodeChars(int offset, char key, int length, Object[] out) {
                    shared.DecodeState position = new shared.DecodeState();
                    long[] mixed = new long[length];
                    position.index = 0;
                    while (position.index < length) {
                        mixed[position.index] = (char) (int) (CHAR_DATA[position.index + offset] ^ 0xadd14c9f32c5ac5cL)
                                ^ position.index * (0xadd14c9f32c5ac5cL ^ CHAR_KEY) ^ key;
                        position.index++;
                    }
                    char[] chars = new char[length];
                    position.index = 0;
                    while (position.index < length) {
                        chars[position.index] = (char) (int) mixed[position.index];
                        position.index++;
                    }
                    out[0] = new String(chars);
                }

                // Produces a running sum: the first byte comes from valueSeed, and each later byte
                // adds the next NAME_DATA entry, starting at indexSeed + 5. The length is 28 -
                // lengthSeed * 8, so lengthSeed 2 gives 12 bytes. new String(bytes, 0) turns each
                // byte into a char whose high byte is 0.
                private static String decodeFieldName(short valueSeed, short indexSeed, short lengthSeed) {
                    byte[] data = NAME_DATA;
                    int value = 82 - valueSeed * 9;
                    int index = indexSeed + 4;
                    int length = 28 - lengthSeed * 8;
                    byte[] bytes = new byte[length];
                    int position = -1;
                    int last = length - 1;
                    if (data == null) {
                        value += index;
                        position = -1;
                    }
                    while (true) {
                        position++;
                        bytes[position] = (byte) value;
                        index++;
                        if (position == last) {
                            return new String(bytes, 0);
                        }
                        value += data[index];
                    }
                }

                // Uses the same running-sum scheme over CLASS_DATA, subtracting 2 at each step.
                // The length is lengthSeed * 19 + 31, so lengthSeed 0 gives 31 chars, and the
                // reads start just past 52 - indexSeed * 49.
                private static String decodeMemberName(short valueSeed, byte indexSeed, short lengthSeed) {
                    int value = 99 - valueSeed * 34;
                    int length = lengthSeed * 19 + 31;
                    byte[] data = CLASS_DATA;
                    int index = 52 - indexSeed * 49;
                    byte[] bytes = new byte[length];
                    int last = length - 1;
                    int position;
                    if (data == null) {
                        value = index + value - 2;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        bytes[position] = (byte) value;
                        index++;
                        if (position == last) {
                            return new String(bytes, 0);
                        }
                        position++;
                        value = value + data[index] - 2;
                    }
                }

                // Uses the same running-sum scheme over TYPE_DATA, subtracting 4 at each step. The
                // length is lengthSeed * 7 + 16, and because index is incremented before use, the
                // first addition reads TYPE_DATA[indexSeed + 5]. The string is returned through
                // out[0].
                private static void decodeBytes(byte valueSeed, int lengthSeed, short indexSeed, Object[] out) {
                    byte[] data = TYPE_DATA;
                    int length = lengthSeed * 7 + 16;
                    int value = valueSeed + 97;
                    int index = indexSeed + 4;
                    byte[] bytes = new byte[length];
                    int last = length - 1;
                    int position;
                    if (data == null) {
                        value = last + value - 4;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        index++;
                        bytes[position] = (byte) value;
                        if (position == last) {
                            out[0] = new String(bytes, 0);
                            return;
                        }
                        position++;
                        value = value + data[index] - 4;
                    }
                }

                @Override
                public final void onComplete() {
                }

                // T is inferred as an unchecked type at the call site, so the compiler accepts
                // throwing any Throwable. The RuntimeException return type lets the caller write
                // throw, though this method itself always throws.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } else {
            // The cached properties are delivered synchronously, on the caller's thread.
            callback.onPropertiesLoaded(this.lockProperties);
        }
    }

    @Override
    public final LockSettings getSettings() {
        // Not cached; each call reads from the store.
        return this.companion.getUserData();
    }

    @Override
    public final void saveSettings(LockSettings settings, LockPropertiesProvider.SaveListener listener) {
        // The wrapper ignores store results and calls onSaved when the store completes.
        this.companion.saveUserData(settings, new LockCallback(listener));
    }
}
