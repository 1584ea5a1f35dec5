/*
 * Adapts four callbacks into an Observer that also acts as its own Disposable, holding the
 * upstream Disposable in the AtomicReference it extends. Upstream calls onSubscribe first, then
 * onNext any number of times, then at most one of onError or onComplete. Each event first asks
 * isDisposed, so a terminal event or dispose stops later callbacks. isDisposed also runs a check
 * whose result is cached through reflective static fields and recomputed when a stored value is
 * missing or stale; a mismatch makes it throw instead of answering. Two private helpers build the
 * member and class names for that check from static key tables.
 */
package io.reactivex.internal.observers;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import common.Action;
import common.CheckFailure;
import common.ClassResolver;
import common.Consumer;
import common.DecodeState;
import common.Disposable;
import common.Exceptions;
import common.Observer;
import common.Plugins;

/**
 * The extended AtomicReference slot holds the upstream Disposable until termination or disposal
 * replaces it with DisposableHelper.DISPOSED, and that slot alone decides the result of
 * isDisposed.
 */
public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    /**
     * The consumer to consume the next value.
     */
    private Consumer<? super T> onNextConsumer;
    /**
     * The consumer to consume an error.
     */
    private Consumer<? super Throwable> onErrorConsumer;
    /**
     * The onComplete action.
     */
    private Action onCompleteAction;
    /**
     * The consumer called with this observer once a disposable is received.
     */
    private Consumer<? super Disposable> onSubscribeConsumer;

    /**
     * decryptString indexes this table, and isDisposed reads its entry at index 6 to derive the
     * seeds passed to decryptString.
     */
    public static final byte[] keyTable = {};
    public static final int keySeed;
    private static int keyOffset;
    private static int charBase;
    private static byte[] keyByteTable;

    private static int keyAdjust;
    private static short[] keyShortTable;


    static {
        keySeed = 137;
        keyOffset = -517179609;
        charBase = 784633910;
        keyByteTable = new byte[]{};
        keyAdjust = -758200479;
    }

    /**
     * Constructs a {@code LambdaObserver} with the specified consumers.
     * @param onNext the consumer called when a value arrives
     * @param onError the consumer called when the sequence terminates with an error
     * @param onComplete the action called when the sequence completes normally
     * @param onSubscribe the consumer called with this observer once a disposable is received
     */
    public LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
            Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // The consumer runs only when this helper call returns true for the incoming Disposable,
        // so a false result skips onSubscribeConsumer entirely.
        if (DisposableHelper.IconCompatParcelizer((AtomicReference<Disposable>)this, s)) {
            try {
                // The consumer receives this observer rather than the upstream Disposable, so any
                // dispose it calls goes through dispose below.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Upstream is cancelled before the error is reported, so no more events arrive
                // once onError has run the error consumer.
                s.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public final void onNext(T t) {
        // Values that arrive after termination or disposal are dropped without calling the
        // consumer.
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!isDisposed()) {
            // The state is set to DISPOSED before the consumer runs, so any reentrant onNext,
            // onError or onComplete made from inside it sees a disposed observer.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // When the error consumer itself throws, both the original error and the new one
                // go to the global handler together in one CompositeException.
                Plugins.onError(new CompositeException(t, e));
            }
        } else {
            // An error that arrives after termination still goes to the global handler rather than
            // being lost.
            Plugins.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Marking the observer disposed first makes completion one-shot, so a second
            // onComplete or a later onError finds it disposed.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A failing completion action cannot reach a consumer any more, so its error goes
                // to the global handler.
                Plugins.onError(e);
            }
        }
    }

    @Override
    public final void dispose() {
        // Disposing works on this observer's own reference slot, and isDisposed then reports true
        // through that slot.
        DisposableHelper.IconCompatParcelizer(this);
    }

    @Override
    public final boolean isDisposed() {
        try {
            Object[] checkValues;
            // Reuse the cached check values while the stored marker is valid; otherwise recompute and store them.
            cached: {
                recompute: {
                    try {
                        Class<?> cacheClass = (Class<?>) ClassResolver.resolve(View.combineMeasuredStates(0,
                                0) + 103, 2 - ImageFormat.getBitsPerPixel(0), (char) Gravity.getAbsoluteGravity(0, 0));
                        byte seed = (byte) -keyTable[6];
                        long storedValue = cacheClass.getField(decryptString(seed, (byte) (seed + 1), (byte) keyTable[6]))
                                .getLong(null);
                        // A stored value of -1 means no value has been recorded yet, so the cache
                        // cannot be used.
                        if (storedValue == -1L) {
                            break recompute;
                        }
                        long limit = storedValue + 1945L;
                        int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) - 870494286;
                        int len = -9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int x = 66431234 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        short y = (short) (TextUtils.getOffsetAfter("", 0) + 15);
                        byte xorByte = (byte) (20 - TextUtils.getOffsetBefore("", 0));
                        Object[] className = new Object[1];
                        decryptInto(offset, len, x, y, xorByte, className);
                        Class<?> decodedClass = Class.forName((String) className[0]);
                        int methodOffset = TextUtils.getOffsetBefore("", 0) - 870494264;
                        int methodLen = TextUtils.indexOf("", '0', 0, 0) - 8;
                        int methodX = 66431238 - Color.red(0);
                        short methodY = (short) (28 - (android.os.Process.myTid() >> 22));
                        byte methodXorByte = (byte) (KeyEvent.getDeadChar(0, 0) - 50);
                        Object[] methodName = new Object[1];
                        decryptInto(methodOffset, methodLen, methodX, methodY, methodXorByte, methodName);
                        // The cache is treated as stale when the reflectively obtained current
                        // value exceeds the stored value by more than 1945, and a rebuild follows.
                        if (limit < ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException with no message,
                        // and the outer catch rethrows it to the caller of isDisposed.
                        throw new RuntimeException();
                    }
                    Class<?> cacheClass = (Class<?>) ClassResolver.resolve(103
                            - View.combineMeasuredStates(0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 4,
                            (char) (ViewConfiguration.getTouchSlop() >> 8));
                    byte seed = (byte) keyTable[6];
                    checkValues = (Object[]) cacheClass.getField(decryptString((byte) 18, seed, (byte) (seed - 1)))
                            .get(null);
                    break cached;
                }
                // Rebuild path: an instance of a resolved class is created, a static method is
                // invoked with that instance to get the check value, and the pair is cached.
                Object instance;
                try {
                    instance = ((Class<?>) ClassResolver.resolve(208
                            - ExpandableListView.getPackedPositionChild(0L), TextUtils.lastIndexOf("", '0', 0) + 32,
                            (char) (TextUtils.indexOf("", "", 0) + 15544))).getDeclaredConstructor()
                            .newInstance();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        // The cause is rethrown when present, so an exception wrapped by
                        // reflection, such as one raised inside the constructor, reaches the
                        // caller unwrapped.
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] args = {instance};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> checkClass = (Class<?>) ClassResolver.resolve((globalActionKeyTimeout < 0L
                            ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 102,
                            3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) ExpandableListView.getPackedPositionType(0L));
                    byte seed = (byte) -keyTable[6];
                    checkValue = (Integer) checkClass.getMethod(decryptString(seed, (byte) (seed + 1), (byte) keyTable[6]),
                            (Class<?>) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 106, (ViewConfiguration.getFadingEdgeLength() >> 16) + 24,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 holds the baseline, always 0 here, and slot 1 holds the computed value,
                // so a fresh rebuild passes the later comparison only when the check method
                // returned 0.
                checkValues = new Object[]{new int[1], new int[1]};
                ((int[]) checkValues[0])[0] = 0;
                ((int[]) checkValues[1])[0] = checkValue;
                Class<?> cacheClass = (Class<?>) ClassResolver.resolve((android.os.Process.myTid() >> 22)
                        + 103, 3 - TextUtils.indexOf("", ""), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                byte seed = (byte) keyTable[6];
                // The new pair is stored before the timestamp field, so a later call that finds a
                // valid timestamp also finds the matching pair.
                cacheClass.getField(decryptString((byte) 18, seed, (byte) (seed - 1))).set(null, checkValues);
                long currentValue;
                try {
                    int offset = (ViewConfiguration.getLongPressTimeout() >> 16) - 870494286;
                    int len = -10 - ImageFormat.getBitsPerPixel(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int x = 66431235 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    short y = (short) (15 - Color.red(0));
                    byte xorByte = (byte) (20 - TextUtils.indexOf("", "", 0));
                    Object[] className = new Object[1];
                    decryptInto(offset, len, x, y, xorByte, className);
                    Class<?> decodedClass = Class.forName((String) className[0]);
                    int methodOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 870494264;
                    int methodLen = -9 - View.getDefaultSize(0, 0);
                    int methodX = android.os.Process.getGidForName("") + 66431239;
                    short methodY = (short) (Color.green(0) + 28);
                    byte methodXorByte = (byte) (-50 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    Object[] methodName = new Object[1];
                    decryptInto(methodOffset, methodLen, methodX, methodY, methodXorByte, methodName);
                    // The same reflective source read for the staleness test supplies the value
                    // recorded here, so the next isDisposed call measures its 1945 window from
                    // now.
                    currentValue = ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                int classOffset = View.getDefaultSize(0, 0) + 103;
                int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 3;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class<?> storeClass = (Class<?>) ClassResolver.resolve(classOffset, classLength,
                        (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
                byte[] table = keyTable;
                byte tableSeed = (byte) -table[6];
                storeClass.getField(decryptString(tableSeed, (byte) (tableSeed + 1), (byte) table[6])).set(null, boxedValue);
            }
            int computed = ((int[]) checkValues[1])[0];
            int baseline = ((int[]) checkValues[0])[0];
            // For example, a baseline of 3 gives last 2 and an index of 3 * 2 % 2 - 1 = -1. A
            // baseline of 0 fails on trap[-1], and a negative baseline fails while the array is
            // being allocated.
            if (baseline != computed) {
                new CheckFailure(baseline, computed, 4096);
                // On a mismatch the code below always throws.
                int[] trap = new int[baseline];
                int last = baseline - 1;
                trap[last] = 1;
                Toast.makeText(null, trap[baseline * last % 2 - 1], 1).show();
            }
            // Only reached when the check passes; the result depends on the reference slot alone.
            return get() == DisposableHelper.DISPOSED;
        } catch (Throwable thrown) {
            // Rethrows checked throwables, including those unwrapped from reflection above,
            // without wrapping them, though the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string from the key table.
     */
    private static String decryptString(short start, short lengthSeed, byte valueSeed) {
        // The output length is 20 - lengthSeed * 15, so a lengthSeed of 1 gives 5 bytes. The first
        // byte is the starting mode value, and each later byte subtracts the next keyTable entry
        // from the previous one.
        int offset = start + 4;
        int mode = 119 - valueSeed * 46;
        byte[] chars = keyTable;
        int length = 20 - lengthSeed * 15;
        byte[] buffer = new byte[length];
        int carry;
        if (chars == null) {
            carry = 0;
            mode = -length + mode;
        } else {
            carry = 0;
        }

        while (true) {
            buffer[carry] = (byte) mode;
            if (++carry == length) {
                // This String constructor makes each char from a byte with a high byte of 0, so
                // the result holds one char per buffer byte.
                return new String(buffer, 0);
            }
            offset++;
            mode = -chars[offset] + mode;
        }
    }

    /**
     * Builds a string from the byte or short key table and stores it in {@code output[0]}.
     */
    private static void decryptInto(int offset, int len, int x, short y, byte xorByte, Object[] output) {
        // Writes to output[0] instead of returning, so callers pass a one-element array and cast
        // its element back to String.
        DecodeState state = new DecodeState();
        StringBuilder sb = new StringBuilder();
        int zero = len + (int) (keyAdjust ^ 0x4a8a5a66d2cec769L);
        // When len combined with the adjusted keyAdjust comes to -1, the real length is read from
        // the table at offset; otherwise the computed sum is the length.
        int isZero = zero == -1 ? 1 : 0;
        if (isZero != 0) {
            byte[] byteTable = keyByteTable;
            if (byteTable != null) {
                byte[] clonedBytes = new byte[byteTable.length];
                for (int i = 0; i < clonedBytes.length; i++) {
                    clonedBytes[i] = (byte) (byteTable[i] ^ 0x4a8a5a66d2cec769L);
                }
                byteTable = clonedBytes;
            }
            // The byte table is used whenever keyByteTable is non-null, and the short table
            // otherwise; the loop below makes the same choice.
            if (byteTable != null) {
                zero = (byte) ((byte) (keyByteTable[offset + (int) (keyOffset ^ 0x4a8a5a66d2cec769L)]
                        ^ 0x4a8a5a66d2cec769L) + (int) (keyAdjust ^ 0x4a8a5a66d2cec769L));
            } else {
                zero = (short) ((short) (keyShortTable[offset + (int) (keyOffset ^ 0x4a8a5a66d2cec769L)]
                        ^ 0x4a8a5a66d2cec769L) + (int) (keyAdjust ^ 0x4a8a5a66d2cec769L));
            }
        }
        // A length of 0 or less skips the loop, so output[0] becomes an empty string.
        if (zero > 0) {
            state.index = offset + zero - 2 + (int) (keyOffset ^ 0x4a8a5a66d2cec769L) + isZero;
            // The first character comes straight from x plus the adjusted charBase, without any
            // table entry.
            state.current = (char) (x + (int) (charBase ^ 0x4a8a5a66d2cec769L));
            sb.append(state.current);
            state.previous = state.current;
            byte[] byteTable = keyByteTable;
            if (byteTable != null) {
                byte[] clonedBytes2 = new byte[byteTable.length];
                for (int i2 = 0; i2 < clonedBytes2.length; i2++) {
                    clonedBytes2[i2] = (byte) (byteTable[i2] ^ 0x4a8a5a66d2cec769L);
                }
                byteTable = clonedBytes2;
            }
            boolean isNotNull = byteTable != null;
            state.count = 1;
            while (state.count < zero) {
                if (isNotNull) {
                    // Entries are read with a descending index, so the table is walked from high
                    // to low positions.
                    byte tableByte = (byte) (keyByteTable[state.index--] ^ 0x4a8a5a66d2cec769L);
                    // Each character is the previous one plus the entry shifted by y and XORed
                    // with xorByte, so one wrong entry shifts every character after it.
                    state.current = (char) (state.previous + ((byte) (tableByte + y) ^ xorByte));
                } else {
                    short tableShort = (short) (keyShortTable[state.index--] ^ 0x4a8a5a66d2cec769L);
                    state.current = (char) (state.previous + ((short) (tableShort + y) ^ xorByte));
                }
                sb.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        output[0] = sb.toString();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Generic erasure removes the cast at run time, so any throwable passes through unchanged;
        // the declared return type lets callers write throw sneakyThrow(e) so the compiler sees
        // the path end.
        throw (E) thrown;
    }
}
