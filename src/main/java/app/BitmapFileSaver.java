/*
 * Saves a bitmap to a file as a Callable task, after a reflective counter check. call() reads a
 * cached timestamp and counters array from static fields of classes returned by ClassTable.lookup,
 * and refreshes both through reflectively invoked helpers when the timestamp is -1 or more than
 * 1951 behind the current value. It then compares the first ints of the two counter arrays and
 * throws when they differ. Otherwise it resolves a target file, compresses the bitmap into it and
 * returns a SaveResult. Any Throwable is rethrown unchanged through sneakyThrow.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable is used raw, so call() returns the SaveResult typed as Object.
 */
public final class BitmapFileSaver implements Callable {
    /**
     * Source bytes for decodeText: each output byte after the first is the previous one minus an
     * entry here, minus 6.
     */
    public static final byte[] dataBytes = {};
    public static final int keyLength;
    /**
     * Source bytes for decodeName; entry 14 also supplies the selector bytes that call() passes to
     * decodeName.
     */
    public static final byte[] keyBytes;
    public static final int keyOffset;
    /**
     * Source bytes for decodeBytes; several entries also serve as that method's own arguments in
     * call().
     */
    private static byte[] encodedBytes;
    public static final int bufferLimit;
    /**
     * Grid alphabet for decodeChars, stored masked; each call unmasks it into a fresh array,
     * leaving this one unchanged.
     */
    private static char[] cipherChars;
    /**
     * Masked grid width used by decodeChars.
     */
    private static char cipherKey;
    /**
     * When null, call() writes to a fresh temporary name instead of NamedFiles.resolve.
     */
    private String fileName;
    private Context context;
    private Bitmap.CompressFormat format;
    private Bitmap bitmap;
    /**
     * Passed unchanged to Bitmap.compress, where it ranges 0 to 100 and is ignored for PNG.
     */
    private int quality;

    static {
        keyLength = 13;
        keyBytes = new byte[]{};
        keyOffset = 93;
        encodedBytes = new byte[]{};
        bufferLimit = 124;
        cipherChars = new char[]{};
        cipherKey = '\u382e';
    }

    @Override
    public final Object call() {
        // The outer catch receives every Throwable from both the check and the save, so nothing
        // here is wrapped or swallowed.
        try {
            // Integrity check: when the two stored counters differ, it deliberately divides by zero.
            check: {
                // Filled either from the cached static field or by the refresh path, and read only
                // at the comparison.
                Object[] counters;
                // Leaving ready jumps to the comparison, leaving refresh runs the refresh path,
                // and leaving check skips straight to saving.
                ready: {
                    refresh: {
                        try {
                            // Each argument reduces to a constant: TextUtils.indexOf on an empty
                            // string returns -1, so 178 + -1 = 177 and 31 - -1 = 32, and the small
                            // ViewConfiguration values shifted right by 16 give 0.
                            Class holder = (Class) ClassTable.lookup(TextUtils.indexOf("",
                                    '0', 0) + 178, 31 - TextUtils.indexOf("", '0', 0),
                                    (char) (14853 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                            // The same selector bytes are used when the new timestamp is stored
                            // further down, so this reads the value written there.
                            byte first = (byte) (keyBytes[14] + 1);
                            byte second = (byte) -keyBytes[14];
                            long lastCheck = holder.getField(decodeName(first, second, second)).getLong(null);
                            // A stored -1 means no refresh has been recorded yet, so one is
                            // forced.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            char[] classChars = {};
                            int classLength = 22 - Color.blue(0);
                            byte classShift = (byte) (110 - View.resolveSize(0, 0));
                            Object[] className = new Object[1];
                            decodeChars(classChars, classLength, classShift, className);
                            Class<?> sourceClass = Class.forName((String) className[0]);
                            char[] methodChars = {};
                            int methodLength = 15 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            byte methodShift = (byte) (20 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            Object[] methodName = new Object[1];
                            decodeChars(methodChars, methodLength, methodShift, methodName);
                            // The current value comes from a no-argument static method. With
                            // lastCheck 10000 and a current value of 11000, 11951 is not less, so
                            // the cached counters are reused. A current value of 12000 forces a
                            // refresh.
                            if (lastCheck + 1951L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the freshness test is replaced by a
                            // RuntimeException without a cause.
                            throw new RuntimeException();
                        }
                        // The cache is still fresh, so the stored counters are reused. These
                        // selectors match the ones used for the write in the refresh path.
                        Class holder = (Class) ClassTable.lookup(TextUtils.indexOf("", '0',
                                0) + 178, 32 - View.resolveSize(0, 0),
                                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 14853));
                        byte first = (byte) -keyBytes[14];
                        byte second = (byte) (first - 1);
                        counters = (Object[]) holder.getField(decodeName(first, second, second)).get(null);
                        break ready;
                    }
                    char[] contextClassChars = {};
                    int contextClassLength = View.resolveSize(0, 0) + 26;
                    byte contextClassShift = (byte) (ImageFormat.getBitsPerPixel(0) + 66);
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassChars, contextClassLength, contextClassShift, contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    char[] getterChars = {};
                    int getterLength = 17 - TextUtils.indexOf("", '0');
                    byte getterShift = (byte) (Color.blue(0) + 118);
                    Object[] getterName = new Object[1];
                    decodeChars(getterChars, getterLength, getterShift, getterName);
                    // The getter is invoked as a static no-argument method. A null result or a
                    // null application context skips the check and goes straight to saving.
                    Context appContext = (Context) contextSource.getMethod((String) getterName[0])
                            .invoke(null, (Object[]) null);
                    if (appContext != null) {
                        appContext = appContext.getApplicationContext();
                    }
                    if (appContext == null) {
                        break check;
                    }
                    int token;
                    try {
                        // The helper receives this saver as its single Object argument, and its
                        // result is unboxed to an int token.
                        Object[] selfArgs = {this};
                        byte helperStart = encodedBytes[25];
                        byte helperLength = encodedBytes[7];
                        byte helperOffset = encodedBytes[25];
                        Object[] helperClassName = new Object[1];
                        decodeBytes(helperStart, helperLength, helperOffset, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte helperMethodStart = encodedBytes[7];
                        byte helperMethodOffset = encodedBytes[31];
                        Object[] helperMethodName = new Object[1];
                        decodeBytes(helperMethodStart, helperMethodStart, helperMethodOffset, helperMethodName);
                        token = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                                .invoke(null, selfArgs);
                    } catch (Throwable e) {
                        // Method.invoke wraps failures in InvocationTargetException, so the
                        // underlying cause is rethrown when there is one. Other failures are
                        // rethrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] packArgs = new Object[3];
                        // The argument order must match parameterTypes below: the context, then
                        // the int token, then the int 4.
                        packArgs[2] = 4;
                        packArgs[1] = token;
                        packArgs[0] = appContext;
                        // keyLength 13 & 3 gives 1, so classOffset is 0 and the third argument is
                        // 1: a 19-byte name starting at byte value 111.
                        byte classSelector = (byte) (keyLength & 3);
                        byte classOffset = (byte) (classSelector - 1);
                        Class<?> packer = Class.forName(decodeText(classSelector, classOffset, (byte) (classOffset + 1)));
                        // Selector 0 gives a 4-byte name, starting at byte value 114, that reads
                        // dataBytes from index 4.
                        byte nameSelector = (byte) 0;
                        byte nameOffset = (byte) (nameSelector + 1);
                        String packMethod = decodeText(nameSelector, nameOffset, (byte) (nameOffset - 1));
                        // The first parameter type is loaded by name, and the other two are
                        // primitive ints, so boxed Integer arguments unbox on invoke.
                        Class[] parameterTypes = new Class[3];
                        byte parameterStart = encodedBytes[32];
                        byte parameterLength = encodedBytes[25];
                        Object[] parameterClassName = new Object[1];
                        decodeBytes(parameterStart, parameterLength, (byte) (parameterLength | 0x25), parameterClassName);
                        parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        counters = (Object[]) packer.getMethod(packMethod, parameterTypes).invoke(null, packArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // This reduces to the same lookup triple as the earlier reads: 177, 32 and
                    // 14853.
                    Class countersHolder = (Class) ClassTable.lookup((ViewConfiguration.getKeyRepeatTimeout()
                            >> 16) + 177, 32 - View.resolveSize(0, 0), (char) (14853 - TextUtils.getOffsetAfter("", 0)));
                    byte first = (byte) -keyBytes[14];
                    byte second = (byte) (first - 1);
                    // The counters are stored before the timestamp. If reading the time fails
                    // next, the new counters stay but the old timestamp remains, so the next call
                    // refreshes again.
                    countersHolder.getField(decodeName(first, second, second)).set(null, counters);
                    long now;
                    try {
                        // These are the same class and method names as in the freshness test,
                        // because each expression reduces to the same value: 21 - -1 = 22,
                        // complexToFloat(0) is 0 so the shift is 110, and the method length and
                        // shift are 15 and 20. The stored timestamp therefore uses the same clock
                        // as the comparison.
                        char[] timeClassChars = {};
                        int timeClassLength = 21 - ImageFormat.getBitsPerPixel(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        byte timeClassShift = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 110);
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassChars, timeClassLength, timeClassShift, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] timeMethodChars = {};
                        float methodFloat = TypedValue.complexToFloat(0);
                        int timeMethodLength = (methodFloat > 0.0F ? 1 : methodFloat == 0.0F ? 0 : -1) + 15;
                        byte timeMethodShift = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodChars, timeMethodLength, timeMethodShift, timeMethodName);
                        now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Class timeHolder = (Class) ClassTable.lookup(177
                            - (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.lastIndexOf("", '0', 0) + 33,
                            (char) (14853 - (ViewConfiguration.getFadingEdgeLength() >> 16)));
                    byte[] key = keyBytes;
                    byte timeFirst = (byte) (key[14] + 1);
                    byte timeSecond = (byte) -key[14];
                    timeHolder.getField(decodeName(timeFirst, timeSecond, timeSecond)).set(null, boxedNow);
                }
                // Each counters entry must be an int[] with at least one element, or this throws
                // ClassCastException or an index error.
                int expected = ((int[]) counters[1])[0];
                int actual = ((int[]) counters[0])[0];
                if (actual != expected) {
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {counters};
                        // Both report lookups reduce to the same triple, 1447, 25 and 0: the
                        // uptime is positive, getMirror('0') returns '0', and the other terms are
                        // 0. Only the method name differs between them.
                        int classIndex = 1447 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        firstReport = ((Class) ClassTable.lookup(classIndex,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 24,
                                (char) (48 - AndroidCharacter.getMirror('0'))))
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
                        Object[] reportArgs = {counters};
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        secondReport = ((Class) ClassTable.lookup(1447
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                24 - TextUtils.lastIndexOf("", '0'), (char) View.resolveSizeAndState(0, 0, 0)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    // (actual - 1) * actual is a product of consecutive integers and so is always
                    // even. The modulus is 0, and the ArithmeticException is raised before
                    // Toast.makeText runs.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            String name = fileName;
            Context context = this.context;
            Bitmap.CompressFormat format = this.format;
            Bitmap bitmap = this.bitmap;
            int quality = this.quality;
            File file;
            // A given name is resolved through NamedFiles. Otherwise a unique name is created in
            // the SharedFiles directory.
            if (name != null) {
                file = NamedFiles.resolve(context, name);
            } else {
                // PNG gets ".png", WEBP gets no extension, and any other format gets ".jpg".
                String suffix = format == Bitmap.CompressFormat.PNG ? ".png"
                        : format == Bitmap.CompressFormat.WEBP ? "" : ".jpg";
                File directory = SharedFiles.directory(context);
                // createTempFile throws IOException when the directory is missing, so it is
                // created first.
                directory.mkdirs();
                file = File.createTempFile("bitmap_", suffix, directory);
                // The empty placeholder only reserves a unique name. Deleting it lets
                // FileOutputStream create the file again.
                file.delete();
            }
            // Closing the stream flushes the buffer before the file reference is built. The
            // boolean returned by compress is not checked.
            try (BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(format, quality, output);
            }
            // The wrapped reference is built from the same context and file that were written.
            return SaveResult.of(SharedFiles.reference(context, file));
        } catch (Throwable thrown) {
            // The declared RuntimeException return type lets this sit after throw. The call itself
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null str selects a temporary file name. The other arguments are stored unchanged for
     * call().
     */
    public BitmapFileSaver(String str, Context context,
                           Bitmap.CompressFormat compressFormat, Bitmap bitmap, int quality) {
        fileName = str;
        this.context = context;
        format = compressFormat;
        this.bitmap = bitmap;
        this.quality = quality;
    }

    // Decodes an obfuscated string from encodedBytes.
    private static void decodeBytes(byte decodeLen, byte lengthKey, byte value, Object[] args) {
        byte[] array = encodedBytes;
        // The first byte is 106 - decodeLen. Each later byte adds encodedBytes[srcIndex] - 4 to
        // the previous one, starting at index 41 - value, and is stored truncated to 8 bits.
        int srcIndex = 41 - value;
        int current = 106 - decodeLen;
        // The length drops by 7 per lengthKey step: 0 gives 23 bytes and 2 gives 9. It must stay
        // positive.
        int len = 23 - lengthKey * 7;
        byte[] result = new byte[len];
        int offset = len - 1;
        int startOffset = 0;
        if (array == null) {
            current = current + offset - 4;
            startOffset = 0;
            srcIndex++;
        }
        while (true) {
            // Storing before the end test writes exactly len bytes and reads the source len - 1
            // times.
            result[startOffset] = (byte) current;
            if (startOffset == offset) {
                // The hibyte-0 constructor turns each byte b into char (b & 0xFF).
                args[0] = new String(result, 0);
                return;
            }
            startOffset++;
            current = current + array[srcIndex] - 4;
            srcIndex++;
        }
    }

    // Decodes an obfuscated string by swapping character pairs over the cipher alphabet.
    private static void decodeChars(char[] content, int len, byte value, Object[] args) {
        // The cursor holds the current pair position, the two chars and their grid rows and
        // columns.
        CipherCursor cursor = new CipherCursor();
        char[] keyCharArray = cipherChars;
        if (keyCharArray != null) {
            int codeLen = keyCharArray.length;
            char[] charArray = new char[codeLen];
            for (int i = 0; i < codeLen; i++) {
                // Casting through int to char keeps only the low 16 bits, so the effective mask is
                // 0x382b.
                charArray[i] = (char) (int) (keyCharArray[i] ^ 0x8365694a04b4382bL);
            }
            keyCharArray = charArray;
        }
        char width = (char) (int) (0x8365694a04b4382bL ^ cipherKey);
        char[] chars = new char[len];
        int modIdx;
        // With an odd length, the last char is handled alone by subtracting value. Only the even
        // prefix goes through the pair loop.
        if (len % 2 != 0) {
            modIdx = len - 1;
            chars[modIdx] = (char) (content[modIdx] - value);
        } else {
            modIdx = len;
        }
        if (modIdx > 1) {
            cursor.position = 0;
            while (cursor.position < modIdx) {
                cursor.first = content[cursor.position];
                cursor.second = content[cursor.position + 1];
                // Equal pairs skip the grid and only have value subtracted.
                if (cursor.first == cursor.second) {
                    chars[cursor.position] = (char) (cursor.first - value);
                    chars[cursor.position + 1] = (char) (cursor.second - value);
                } else {
                    // Chars index a width-by-width grid. With width 4, char 9 sits at row 2,
                    // column 1.
                    cursor.firstRow = cursor.first / width;
                    cursor.firstColumn = cursor.first % width;
                    cursor.secondRow = cursor.second / width;
                    cursor.secondColumn = cursor.second % width;
                    if (cursor.firstColumn == cursor.secondColumn) {
                        // In the same column, each char moves up one row, and row 0 wraps to row
                        // width - 1.
                        cursor.firstRow = (cursor.firstRow + width - 1) % width;
                        cursor.secondRow = (cursor.secondRow + width - 1) % width;
                        int firstIndex = cursor.firstRow * width + cursor.firstColumn;
                        int secondIndex = cursor.secondRow * width + cursor.secondColumn;
                        chars[cursor.position] = keyCharArray[firstIndex];
                        chars[cursor.position + 1] = keyCharArray[secondIndex];
                    } else if (cursor.firstRow == cursor.secondRow) {
                        // In the same row, each char moves one column left, wrapping the same way.
                        cursor.firstColumn = (cursor.firstColumn + width - 1) % width;
                        cursor.secondColumn = (cursor.secondColumn + width - 1) % width;
                        int firstIndex = cursor.firstRow * width + cursor.firstColumn;
                        int secondIndex = cursor.secondRow * width + cursor.secondColumn;
                        chars[cursor.position] = keyCharArray[firstIndex];
                        chars[cursor.position + 1] = keyCharArray[secondIndex];
                    } else {
                        // Otherwise the two chars swap columns and keep their rows, taking the
                        // opposite corners of their rectangle.
                        int firstIndex = cursor.firstRow * width + cursor.secondColumn;
                        int secondIndex = cursor.secondRow * width + cursor.firstColumn;
                        chars[cursor.position] = keyCharArray[firstIndex];
                        chars[cursor.position + 1] = keyCharArray[secondIndex];
                    }
                }
                cursor.position += 2;
            }
        }
        for (int i = 0; i < len; i++) {
            // The final XOR applies to every char, including an odd tail char.
            chars[i] = (char) (chars[i] ^ 0x359a);
        }
        args[0] = new String(chars);
    }

    // Decodes an obfuscated name from keyBytes.
    private static String decodeName(byte lengthKey, byte valueKey, byte offsetKey) {
        // The length is 28 - 8 * lengthKey, so lengthKey 3 gives 4 bytes. The first byte is 73 + 9
        // * valueKey.
        int len = 28 - lengthKey * 8;
        int offset = 30 - offsetKey * 27;
        int name = 73 + valueKey * 9;
        byte[] src = keyBytes;
        byte[] nameBytes = new byte[len];
        int limit = len - 1;
        int nameIn = 0;
        if (src == null) {
            nameIn = 0;
            name = name + limit;
        }
        while (true) {
            // The offset is incremented before each read, so the first source index is 31 - 27 *
            // offsetKey.
            offset++;
            nameBytes[nameIn] = (byte) name;
            if (nameIn == limit) {
                return new String(nameBytes, 0);
            }
            nameIn++;
            // Each later byte is a running sum of keyBytes entries, truncated to 8 bits when
            // stored.
            name = name + src[offset];
        }
    }

    // Decodes an obfuscated string from dataBytes.
    private static String decodeText(int lengthKey, short offsetKey, short valueKey) {
        // The first source index read is 7 - 3 * offsetKey, because srcIndex is incremented before
        // each read.
        int srcIndex = 6 - offsetKey * 3;
        int key = 114 - valueKey * 3;
        byte[] src = dataBytes;
        // The length is 15 * lengthKey + 4, so selectors 0 and 1 give 4 and 19 bytes.
        int len = lengthKey * 15 + 4;
        byte[] ret = new byte[len];
        int limit = len - 1;
        int index = 0;
        if (src == null) {
            index = 0;
            key = limit + -key - 6;
        }
        while (true) {
            ret[index] = (byte) key;
            srcIndex++;
            if (index == limit) {
                return new String(ret, 0);
            }
            index++;
            // Each step subtracts a source byte plus 6 from the running value.
            key = key + -src[srcIndex] - 6;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable escapes without a
     * throws clause. The cast is erased and changes nothing at run time.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
