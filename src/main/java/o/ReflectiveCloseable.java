/*
 * Fills a ReferenceHolder's AtomicReference with an object got by reflection, then clears it on
 * close. The constructor builds a class name and a method name from DATA, calls that static
 * no-argument method and stores its result; a second instance over a holder whose reference is
 * already set fails. close() empties the reference and then calls holder.onClosed().
 */
package o;

import com.google.android.gms.common.internal.Preconditions;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

final class ReflectiveCloseable implements Closeable {
    private static byte[] DATA = {};
    public static final int SEED;
    private ReferenceHolder holder;

    static {
        SEED = 79;
    }

    ReflectiveCloseable(ReferenceHolder view) {
        try {
            holder = view;
            // Fetched before the reflective call so the result can be swapped in afterwards.
            AtomicReference reference = ReferenceHolder.referenceOf(view);
            boolean valid;
            Object instance;
            try {
                byte first = (byte) -DATA[15];
                byte second = (byte) first;
                valid = true;
                Object[] decodedFirst = new Object[1];
                decodeString(first, second, (byte) (second - 1), decodedFirst);
                Class<?> type = Class.forName((String) decodedFirst[0]);
                byte third = (byte) (DATA[15] + 1);
                byte fourth = (byte) -DATA[15];
                Object[] decodedSecond = new Object[1];
                decodeString(third, (byte) third, fourth, decodedSecond);
                instance = type.getMethod((String) decodedSecond[0], new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable throwable) {
                // Reflective invoke wraps the method's own exception, so the cause is thrown in
                // its place when there is one.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw throwable;
            }

            // getAndSet stores the instance in any case, but the check passes only if the
            // reference held null before.
            Preconditions.checkState(reference.getAndSet(instance) != null ? false : valid);
        } catch (Throwable thrown) {
            // Lets checked throwables from the reflective call leave a constructor that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        // Clearing first means onClosed sees an empty reference.
        ReferenceHolder.referenceOf(holder).set(null);
        holder.onClosed();
    }

    // Builds a string from the encoded byte table and stores it in out[0].
    private static void decodeString(int valueSeed, int indexSeed, short lengthSeed, Object[] out) {
        // All three values come from the seeds; for example lengthSeed 2 gives length 10,
        // indexSeed 1 starts at DATA[16], and valueSeed 0 gives a first character of 99.
        int length = 16 - lengthSeed * 3;
        int index = indexSeed * 12 + 4;
        byte[] data = DATA;
        int value = valueSeed * 7 + 99;
        byte[] chars = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value = value - index++ + 2;
        }

        while (true) {
            position++;
            chars[position] = (byte) value;
            // A character is written before the end test, so length characters use only length - 1
            // table bytes.
            if (position == last) {
                // This String constructor puts 0 in each character's high byte and the array byte
                // in its low byte.
                out[0] = new String(chars, 0);
                return;
            }

            byte step = data[index];
            index++;
            // Each next character is the previous value minus the table byte, plus 2.
            value = value - step + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the throwable escapes as it is and the
        // return never happens.
        throw (T) thrown;
    }
}
