/*
 * Caps stack traces at a fixed frame count by keeping the head and tail and dropping the middle.
 * transform returns a short enough input as is; otherwise it fills a new array, whose element type
 * is named by a string built by decode, from both ends.
 */
package app;

import java.lang.reflect.Array;

public final class StackTraceTrimmer implements StackTraceTransformer {

    private static byte[] encodedClassName = new byte[]{99, -114, -95, 107, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 31, -21, 0, 6, -25, 28, -19, 0, 0, -34, 37, -9, 6, -10, 7, 4};

    public static final int FIXED_VALUE = 62;

    private final int maxElements;

    // The argument is ignored; the limit is always 1024 frames.
    public StackTraceTrimmer(int maxElements) {
        this.maxElements = 1024;
    }

    // Keeps the first and the last frames of an overlong stack trace.
    @Override
    public final StackTraceElement[] transform(StackTraceElement[] elements) {
        try {
            // A trace of at most 1024 frames comes back as the same array, not a copy.
            if (elements.length <= this.maxElements) {
                return elements;
            }
            // With 1024, both halves are 512; a 3000-frame trace keeps frames 0–511 and 2488–2999.
            int tailCount = this.maxElements / 2;
            int headCount = this.maxElements - tailCount;
            byte seed = encodedClassName[16];
            Object[] decoded = new Object[1];
            decode(seed, seed, seed, decoded);
            // A failed class lookup is rethrown unwrapped by the catch below.
            StackTraceElement[] trimmed = (StackTraceElement[]) Array.newInstance(Class.forName((String) decoded[0]), this.maxElements);
            System.arraycopy(elements, 0, trimmed, 0, headCount);
            System.arraycopy(elements, elements.length - tailCount, trimmed, headCount, tailCount);
            return trimmed;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Decodes the array element type name from encodedClassName.
    private static void decode(int indexSeed, byte valueSeed, int lengthSeed, Object[] result) {
        byte[] source = encodedClassName;
        // Output length, start index into encodedClassName and first byte value all derive from
        // the seeds.
        int length = 27 - (lengthSeed * 4);
        int index = (indexSeed * 4) + 4;
        int value = 106 - (valueSeed * 4);
        byte[] out = new byte[length];
        int pos;
        if (source == null) {
            value = index + length + 2;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // The high byte of 0 maps each output byte to one char.
                result[0] = new String(out, 0);
                return;
            }
            // Each output byte is the previous one plus the next source byte plus 2.
            value = value + source[index] + 2;
            index++;
            pos = next;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
