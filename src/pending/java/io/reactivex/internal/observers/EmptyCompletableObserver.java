/*
 * Acts as a completable observer that keeps its upstream disposable in its own atomic reference,
 * marks itself disposed on completion or error, and passes errors to a global reporter. Before
 * storing the disposable, onSubscribe uses reflection on classes returned by ClassLookup to read
 * two shared static values: a timestamp and a pair of int counters. When the timestamp is -1 or
 * too old, it builds a fresh counter pair from a counting call and stores it along with a new
 * timestamp. Otherwise it reuses the stored pair. The names used for these lookups come from
 * decryptInto and decodeName.
 */
package io.reactivex.internal.observers;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import shared.ClassLookup;
import shared.CompletionObserver;
import shared.CounterMismatch;
import shared.DecodeState;
import shared.DisposableResource;
import common.ErrorReporter;

/**
 * The object is itself the AtomicReference that holds the upstream disposable, so dispose and
 * isDisposed work on this instance's value with no extra field.
 */
public final class EmptyCompletableObserver extends AtomicReference<DisposableResource> implements CompletionObserver, DisposableResource {
    private static final long serialVersionUID = -7545121636549663526L;

    /**
     * decodeName reads its running sums from this array starting at a computed index, and byte 6
     * of it supplies the keys for the field names.
     */
    public static final byte[] encodedBytes = {};
    public static final int keyLength = 60;
    /**
     * Masked character grid; decryptInto unmasks it by XOR before any lookup.
     */
    private static char[] decodeTable = {};
    /**
     * XORed with the same 64-bit constant as the table to give the grid width used by decryptInto.
     */
    private static char keyChar = 14382;

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference<DisposableResource>) this);
    }

    @Override
    public final boolean isDisposed() {
        // Reference comparison against the shared marker, so this turns true after dispose,
        // onError or onComplete.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onError(Throwable th) {
        // The upstream has already terminated, so the marker replaces the held disposable without
        // disposing it.
        lazySet(DisposableHelper.DISPOSED);
        // The observer has no error handler of its own, so the error is wrapped to mark it as
        // unhandled before it is reported.
        ErrorReporter.report(new OnErrorNotImplementedException(th));
    }

    @Override
    public final void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onSubscribe(DisposableResource disposable) {
        // Any failure in the steps below, checked or not, is caught at the end and rethrown
        // unchecked, so the method declares nothing.
        try {
            Object[] counters;
            // Breaking out of refresh rebuilds the counters, while breaking out of resolved skips
            // the rebuild because the counters are already set.
            resolved: {
                refresh: {
                    try {
                        // makeMeasureSpec(0, 0) and Color.blue(0) both give 0, so the lookup index
                        // here is 103 and the variant is 3.
                        Class holder = (Class) ClassLookup.resolve(103
                                - View.MeasureSpec.makeMeasureSpec(0, 0), Color.blue(0) + 3,
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                        // The negated byte 6 is passed as all three decodeName arguments and names
                        // the timestamp field.
                        byte nameKey = (byte) -encodedBytes[6];
                        byte nameKeyCopy = nameKey;
                        long lastCheck = holder.getField(decodeName(nameKey, nameKeyCopy, nameKeyCopy)).getLong(null);
                        // -1 means no refresh has been recorded yet, so the rebuild path runs.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        int classLength = 22 - TextUtils.getOffsetBefore("", 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A positive uptime gives 1 + 49 = 50, which is the same offset the
                        // rebuild path uses for the clock class name.
                        byte classOffset = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 49);
                        Object[] className = new Object[1];
                        // decryptInto writes the decoded class name into className[0], and the
                        // clock method name is decoded the same way.
                        decryptInto(encodedClass, classLength, classOffset, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] encodedMethod = {};
                        int methodLength = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        byte methodOffset = (byte) (121 - View.MeasureSpec.getSize(0));
                        Object[] methodName = new Object[1];
                        decryptInto(encodedMethod, methodLength, methodOffset, methodName);
                        // The stored values are refreshed once the last check is older than 1910 time units.
                        if (lastCheck + 1910L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness check becomes a bare
                        // RuntimeException without the original cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassLookup.resolve((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 103, ImageFormat.getBitsPerPixel(0) + 4, (char) TextUtils.getTrimmedLength(""));
                    // Byte 6 plus one is a different key from the negated byte, so this names the
                    // counter-pair field rather than the timestamp field.
                    byte nameKey = (byte) (encodedBytes[6] + 1);
                    byte nameKeyCopy = nameKey;
                    counters = (Object[]) holder.getField(decodeName(nameKey, nameKeyCopy, nameKeyCopy)).get(null);
                    break resolved;
                }
                Object instance;
                try {
                    // The instance is created through its no-arg constructor, and the reflective
                    // wrapper's cause is rethrown when one exists so the real failure surfaces.
                    instance = ((Class) ClassLookup.resolve((ViewConfiguration.getPressedStateDuration()
                            >> 16) + 209, 31 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (15544 - (ViewConfiguration.getWindowTouchSlop() >> 8))))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int count;
                try {
                    Object[] args = {instance};
                    int classIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 103;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holder = (Class) ClassLookup.resolve(classIndex,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2,
                            (char) View.combineMeasuredStates(0, 0));
                    byte nameKey = (byte) -encodedBytes[6];
                    byte nameKeyCopy = nameKey;
                    // A static method receives the new instance, and its Integer result becomes
                    // the expected count.
                    count = (Integer) holder.getMethod(decodeName(nameKey, nameKeyCopy, nameKeyCopy),
                            (Class) ClassLookup.resolve(105
                            - TextUtils.lastIndexOf("", '0', 0, 0),
                            24 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 starts at 0 and slot 1 holds count. Each slot is a one-element array, so
                // anyone holding the shared pair can update it in place.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = count;
                int classIndex = View.MeasureSpec.getMode(0) + 103;
                int classVariant = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class holder = (Class) ClassLookup.resolve(classIndex, classVariant,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1));
                byte nameKey = (byte) (encodedBytes[6] + 1);
                byte nameKeyCopy = nameKey;
                // The pair is published under the same field that the reuse path reads.
                holder.getField(decodeName(nameKey, nameKeyCopy, nameKeyCopy)).set(null, counters);
                long now;
                try {
                    char[] encodedClass = {};
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the length is
                    // -16777194 + 16777216 = 22, the same as in the freshness check.
                    int classLength = -16777194 - Color.rgb(0, 0, 0);
                    byte classOffset = (byte) (View.MeasureSpec.getMode(0) + 50);
                    Object[] className = new Object[1];
                    decryptInto(encodedClass, classLength, classOffset, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodLength = 15 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    byte methodOffset = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 121);
                    Object[] methodName = new Object[1];
                    decryptInto(encodedMethod, methodLength, methodOffset, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Storing the current time as the new last-check value restarts the refresh
                // window.
                Long timestamp = now;
                // resolveSize(0, 0), resolveOpacity(0, 0) and getMirror('0') - 48 each give 0, so
                // this resolves the same holder (103, 3) that holds the timestamp field.
                Class timeHolder = (Class) ClassLookup.resolve(View.resolveSize(0, 0) + 103,
                        Drawable.resolveOpacity(0, 0) + 3, (char) (AndroidCharacter.getMirror('0') - 48));
                byte timeKey = (byte) -encodedBytes[6];
                byte timeKeyCopy = timeKey;
                timeHolder.getField(decodeName(timeKey, timeKeyCopy, timeKeyCopy)).set(null, timestamp);
            }
            // Differing counters lead to a deliberate failure.
            int expected = ((int[]) counters[1])[0];
            // A freshly built pair matches only when count is 0, unless slot 0 has since been
            // advanced to equal count.
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                new CounterMismatch(actual, expected, 4096);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // The upstream disposable is handed to DisposableHelper.IconCompatParcelizer with this
            // reference only after the counter check has passed.
            DisposableHelper.IconCompatParcelizer((AtomicReference<DisposableResource>) this, disposable);
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself; the throw keyword here only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string pair by pair through the key table and stores it in out[0].
    private static void decryptInto(char[] encoded, int length, byte offset, Object[] out) {
        DecodeState state = new DecodeState();
        char[] table = decodeTable;
        // A null table skips unmasking.
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // XOR with the 64-bit constant followed by the cast to char keeps only the low 16
                // bits, so in effect each entry is XORed with 0x382b.
                unmasked[i] = (char) (int) (table[i] ^ 0x8365694a04b4382bL);
            }
            table = unmasked;
        }
        char width = (char) (int) (0x8365694a04b4382bL ^ keyChar);
        char[] result = new char[length];
        int pairedLength;
        // With an odd length the last character has no partner and is only shifted by offset. For
        // example, a length of 15 leaves 14 characters for pairing.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (encoded[pairedLength] - offset);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = encoded[state.index];
                state.second = encoded[state.index + 1];
                // A pair of identical characters is only shifted by offset and bypasses the grid.
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - offset);
                    result[state.index + 1] = (char) (state.second - offset);
                } else {
                    // Each character is treated as a cell in a width-by-width grid, with the row
                    // given by value / width and the column by value % width.
                    state.firstRow = state.first / width;
                    state.firstCol = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondCol = state.second % width;
                    if (state.firstCol == state.secondCol) {
                        // For a shared column both rows move up one and wrap around; adding width
                        // - 1 before the modulo keeps the result from going negative.
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstPos = state.firstRow * width + state.firstCol;
                        int secondPos = state.secondRow * width + state.secondCol;
                        result[state.index] = table[firstPos];
                        result[state.index + 1] = table[secondPos];
                    } else if (state.firstRow == state.secondRow) {
                        // For a shared row both columns move left one, with the same wrap-around.
                        state.firstCol = (state.firstCol + width - 1) % width;
                        state.secondCol = (state.secondCol + width - 1) % width;
                        int firstPos = state.firstRow * width + state.firstCol;
                        int secondPos = state.secondRow * width + state.secondCol;
                        result[state.index] = table[firstPos];
                        result[state.index + 1] = table[secondPos];
                    } else {
                        // Otherwise the two cells swap columns, taking the opposite corners of
                        // their rectangle.
                        int firstPos = state.firstRow * width + state.secondCol;
                        int secondPos = state.secondRow * width + state.firstCol;
                        result[state.index] = table[firstPos];
                        result[state.index + 1] = table[secondPos];
                    }
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < length; i++) {
            // The final XOR applies to every character, including the unpaired last one.
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    // Builds a name from running sums over encodedBytes.
    private static String decodeName(short s, short s2, int i) {
        // When all three arguments equal k, length = 15k + 5, the start index = 22 - 19k and the
        // first value = 119 - 46k. For example, k = 1 gives 20 bytes, starting at index 3 with the
        // value 73.
        int length = s2 * 15 + 5;
        int index = 22 - i * 19;
        int value = 119 - s * 46;
        byte[] source = encodedBytes;
        byte[] result = new byte[length];
        int pos;
        if (source == null) {
            pos = 0;
            // With no source array, the first value becomes the length plus the start index.
            value = length + index;
        } else {
            pos = 0;
        }
        // Each step writes the current value, advances the index and adds source[index], so every
        // output byte is the first value plus a running sum of the bytes that follow it.
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            index++;
            if (next == length) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value,
                // from 0 to 255.
                return new String(result, 0);
            }
            byte b = source[index];
            pos = next;
            value = b + value;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable passes through unchanged, and the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
