package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ImageTypeReader extends ValueReader {

    public static final byte[] decodeKeyedStringB;
    public static final int decodeKeyedStringBSeed;
    public static final byte[] decodeKeyedStringA;
    public static final int decodeKeyedStringASeed;
    private static byte[] decodeKeyedStringC;
    public static final int decodeKeyedStringCSeed;
    private static long keyOffsetB;

    public long lastTimestamp;

    static {
        decodeKeyedStringB = new byte[]{};
        decodeKeyedStringBSeed = 86;
        decodeKeyedStringA = new byte[]{};
        decodeKeyedStringASeed = 10;
        decodeKeyedStringC = new byte[]{};
        decodeKeyedStringCSeed = 178;
        keyOffsetB = -6635450699828457324L;
    }

    public final void read(long timestamp) {
        try {
            Object[] result;
            stored: {
                refresh: {
                    // Reuse the stored result unless it is missing or outdated.
                    try {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class cacheClass = (Class) ClassRegistry.lookup((degrees
                                > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 177,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31,
                                (char) (14854 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                        byte first = (byte) (decodeKeyedStringA[14] + 1);
                        byte second = (byte) -decodeKeyedStringA[14];
                        long cachedAt = cacheClass.getField(decodeStringC(first, second, second)).getLong(null);
                        if (cachedAt == -1L) {
                            break refresh;
                        }
                        char[] classChars = {};
                        int classKey = (android.os.Process.myPid() >> 22) + 17291;
                        Object[] className = new Object[1];
                        decodeChars(classChars, classKey, className);
                        Class<?> timeClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodKey = 12821 - Color.blue(0);
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodKey, methodName);
                        if (cachedAt + 1910L < ((Long) timeClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassRegistry.lookup(TextUtils.getOffsetAfter("", 0)
                            + 177, Color.alpha(0) + 32, (char) (14901 - AndroidCharacter.getMirror('0')));
                    byte first = (byte) -decodeKeyedStringA[14];
                    byte second = (byte) (first - 1);
                    result = (Object[]) cacheClass.getField(decodeStringC(first, second, second)).get(null);
                    break stored;
                }
                char[] contextClassChars = {};
                int contextClassKey = Gravity.getAbsoluteGravity(0, 0) + 64483;
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassChars, contextClassKey, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                char[] contextMethodChars = {};
                int contextMethodKey = 3792 - TextUtils.indexOf("", '0', 0, 0);
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodChars, contextMethodKey, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    lastTimestamp = timestamp;
                    return;
                }
                int checkValue;
                try {
                    Object[] args = {this};
                    byte classKey = decodeKeyedStringC[25];
                    Object[] helperClassName = new Object[1];
                    decodeKeyedString(classKey, classKey, classKey, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodFirst = decodeKeyedStringC[9];
                    byte methodSecond = (byte) -decodeKeyedStringC[31];
                    byte methodLength = decodeKeyedStringC[25];
                    Object[] helperMethodName = new Object[1];
                    decodeKeyedString(methodFirst, methodSecond, methodLength, helperMethodName);
                    checkValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = checkValue;
                    args[0] = context;
                    byte classKey = (byte) -decodeKeyedStringB[96];
                    Class<?> infoClass = Class.forName(decodeStringF(classKey, classKey, decodeKeyedStringB[96]));
                    byte methodKey = decodeKeyedStringB[35];
                    String methodName = decodeStringF(methodKey, methodKey, (byte) -decodeKeyedStringB[31]);
                    Class[] parameterTypes = new Class[3];
                    byte typeFirst = (byte) -decodeKeyedStringC[32];
                    byte typeLength = decodeKeyedStringC[9];
                    Object[] typeName = new Object[1];
                    decodeKeyedString(typeFirst, (byte) 37, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    result = (Object[]) infoClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Class resultHolder = (Class) ClassRegistry.lookup((packedPosition < 0L ? -1
                        : packedPosition == 0L ? 0 : 1) + 178,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 32,
                        (char) (14853 - TextUtils.indexOf("", "", 0)));
                byte resultFirst = (byte) -decodeKeyedStringA[14];
                byte resultSecond = (byte) (resultFirst - 1);
                resultHolder.getField(decodeStringC(resultFirst, resultSecond, resultSecond)).set(null, result);
                long currentTime;
                try {
                    char[] classChars = {};
                    int classKey = (ViewConfiguration.getScrollBarSize() >> 8) + 17291;
                    Object[] className = new Object[1];
                    decodeChars(classChars, classKey, className);
                    Class<?> timeClass = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int methodKey = 12822 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decodeChars(methodChars, methodKey, methodName);
                    currentTime = ((Long) timeClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedTime = currentTime;
                Class timeHolder = (Class) ClassRegistry.lookup(Gravity.getAbsoluteGravity(0, 0)
                        + 177, 32 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) (android.os.Process.getGidForName("") + 14854));
                byte[] keys = decodeKeyedStringA;
                byte timeFirst = (byte) (keys[14] + 1);
                byte timeSecond = (byte) -keys[14];
                timeHolder.getField(decodeStringC(timeFirst, timeSecond, timeSecond)).set(null, boxedTime);
            }
            int expected = ((int[]) result[1])[0];
            int actual = ((int[]) result[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] args = {result};
                    firstEntry = ((Class) ClassRegistry.lookup(View.MeasureSpec.getMode(0) + 1447,
                            MotionEvent.axisFromString("") + 26, (char) (ViewConfiguration.getTouchSlop() >> 8)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstEntry);
                Object secondEntry;
                try {
                    Object[] args = {result};
                    int classIndex = 1447 - TextUtils.indexOf("", "");
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondEntry = ((Class) ClassRegistry.lookup(classIndex,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 26,
                            (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondEntry);
                // The divisor (actual - 1) * actual % 2 is always zero, so this throws an ArithmeticException.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            lastTimestamp = timestamp;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(
            Throwable thrown
    )
            throws T {
        throw (T) thrown;
    }

    private static void decodeChars(char[] chars, int key, Object[] out) {
        CharDecodeState state = new CharDecodeState();
        state.key = key;
        int length = chars.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            mixed[state.index] = chars[state.index]
                    ^ (long) state.index * state.key ^ (keyOffsetB ^ 0xefa351bffd58ec8bL);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) mixed[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    private static String decodeStringC(byte start, short lengthFactor, byte offset) {
        byte[] data = decodeKeyedStringA;
        int length = lengthFactor * 8 + 20;
        int dataIndex = 31 - offset * 27;
        int value = 82 - start * 9;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int outIndex;
        if (data == null) {
            value += last;
            outIndex = 0;
            dataIndex++;
        } else {
            outIndex = 0;
        }
        while (true) {
            decoded[outIndex] = (byte) value;
            if (outIndex == last) {
                return new String(decoded, 0);
            }
            byte step = data[dataIndex];
            outIndex++;
            value = step + value;
            dataIndex++;
        }
    }

    private static String decodeStringF(int start, int lengthFactor, short offset) {
        int dataIndex = offset + 4;
        int length = lengthFactor * 38 + 31;
        byte[] data = decodeKeyedStringB;
        int value = start * 34 + 65;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int outIndex;
        if (data == null) {
            value = last + value + 3;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        while (true) {
            dataIndex++;
            decoded[outIndex] = (byte) value;
            int nextIndex = outIndex + 1;
            if (outIndex == last) {
                return new String(decoded, 0);
            }
            value = value + data[dataIndex] + 3;
            outIndex = nextIndex;
        }
    }

    private static void decodeKeyedString(byte start, byte offset, int lengthFactor, Object[] out) {
        byte[] data = decodeKeyedStringC;
        int value = 106 - start;
        int length = lengthFactor * 7 + 16;
        int dataIndex = 40 - offset;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int outIndex;
        if (data == null) {
            value = last - value - 4;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        while (true) {
            dataIndex++;
            decoded[outIndex] = (byte) value;
            if (outIndex == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            outIndex++;
            value = value - data[dataIndex] - 4;
        }
    }
}
