/*
 * Runs a check on stored data before passing each list state change on to the event list fragment.
 * onChanged reads a stamp from a static field found by reflection. When that stamp is unset, or
 * when a value from another reflective call exceeds it by more than 1912, fresh check data is
 * built through two reflective calls and saved with a new stamp; otherwise the saved data is
 * reused. The first ints of two arrays in that data must match, or a RuntimeException is thrown.
 * The private decode methods build the names for these lookups from the static byte and key
 * tables.
 */
package o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.prirero.android.eventlist.EventListFragment;

import java.util.ArrayList;

public final class EventListObserver implements ListConsumer {
    /**
     * Difference table read by decodeName; onChanged also takes seeds from entries 13, 14 and 48.
     */
    public static final byte[] ENCODED_BYTES = {};
    /**
     * Seed mixed into decodeName arguments through masks and shifts in onChanged.
     */
    public static final int ENCODED_KEY_SEED;
    /**
     * Receives each state once the check passes.
     */
    private EventListFragment fragment;
    /**
     * Difference table read by decodeLiteral; entry 5 seeds both the checker class name and the
     * method name.
     */
    private static byte[] literalBytes;
    /**
     * Round keys for decodeString, which unmasks them with a fixed long on every call before use.
     */
    private static int[] cipherKeys;
    public static final int DEFAULT_INDEX;

    static {
        ENCODED_KEY_SEED = 185;
        literalBytes = new byte[]{};
        DEFAULT_INDEX = 6;
        cipherKeys = new int[]{};
    }

    // Decodes block-cipher encoded words into a string of the given length, stored in result[0].
    private static void decodeString(int[] encodedWords, int stringLength, Object[] result) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        // Two chars per int word, so the buffer holds every decoded char before it is cut to
        // stringLength; for example, 4 words give 8 chars, and a length of 7 keeps the first 7.
        char[] chars = new char[encodedWords.length << 1];
        int[] keys = cipherKeys;
        if (keys != null) {
            int length = keys.length;
            int[] decodedKeys = new int[length];
            for (int i = 0; i < length; i++) {
                // The XOR is done in long, and the cast then keeps only the low 32 bits.
                decodedKeys[i] = (int) (keys[i] ^ 0xfd2d3f2042b4dc65L);
            }
            keys = decodedKeys;
        }
        // Works on a copy, so the shuffles below never change the key table that later calls read.
        int[] roundKeys = (int[]) keys.clone();
        state.index = 0;
        // Words are read in pairs, so encodedWords needs an even length or index + 1 runs past the
        // end.
        while (state.index < encodedWords.length) {
            block[0] = (char) (encodedWords[state.index] >> 16);
            block[1] = (char) encodedWords[state.index];
            block[2] = (char) (encodedWords[state.index + 1] >> 16);
            block[3] = (char) encodedWords[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // Keys are shuffled before and after each block, so key state carries over from block
            // to block and blocks must be decoded in order.
            CipherState.shuffleKeys(roundKeys);
            // Sixteen rounds use keys 0 to 15, and keys 16 and 17 mix into the output, so the key
            // table needs at least 18 entries.
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = CipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the swap made by the last round.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int finalLeft = state.left;
            int finalRight = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.shuffleKeys(roundKeys);
            // Each word pair yields four chars, the high and low halves of left and then of right,
            // written from twice the word index.
            chars[state.index << 1] = block[0];
            chars[(state.index << 1) + 1] = block[1];
            chars[(state.index << 1) + 2] = block[2];
            chars[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // stringLength must not exceed twice the word count.
        result[0] = new String(chars, 0, stringLength);
    }

    // Builds a name from the running differences stored in ENCODED_BYTES.
    private static String decodeName(byte offset1, byte nameLength, short offset2) {
        byte[] encoded = ENCODED_BYTES;
        // Output length is offset1 + 4; for example, an offset1 of 3 gives 7 bytes.
        int length = offset1 + 4;
        int index = nameLength + 4;
        // The first byte is 114 minus offset2, and each later byte subtracts the next table entry
        // plus 14 from the one before it.
        int nextValue = 114 - offset2;
        byte[] buffer = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (encoded == null) {
            pos = -1;
            nextValue = nextValue + -last - 14;
        }
        while (true) {
            pos++;
            buffer[pos] = (byte) nextValue;
            if (pos == last) {
                // This constructor puts each byte in the low half of a char with a zero high half,
                // so byte values map straight to chars.
                return new String(buffer, 0);
            }
            // The index is raised before each read, so the first entry read is nameLength + 5.
            index++;
            nextValue = nextValue + -encoded[index] - 14;
        }
    }

    public EventListObserver(EventListFragment event) {
        this.fragment = event;
    }

    // Builds a string from the running differences stored in literalBytes, stored in result[0].
    private static void decodeLiteral(byte byteCount, short offset1, int offset2, Object[] result) {
        int index = offset1 + 4;
        // Starts at 106 minus byteCount; each later byte adds the next table entry plus 2, reading
        // from offset1 + 5 onward.
        int nextValue = 106 - byteCount;
        byte[] encoded = literalBytes;
        // Length drops by three per offset2 step, so an offset2 of 2 gives 10 bytes, while an
        // offset2 above 5 gives a negative size and an exception.
        int length = 16 - offset2 * 3;
        byte[] buffer = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (encoded == null) {
            nextValue = nextValue + last + 2;
        }
        while (true) {
            buffer[pos] = (byte) nextValue;
            if (pos == last) {
                result[0] = new String(buffer, 0);
                return;
            }
            pos++;
            index++;
            nextValue = nextValue + encoded[index] + 2;
        }
    }

    @Override
    public final void onChanged(Object object) {
        try {
            Object[] checkData;
            // Whichever way the load block is left, checkData must be set for the comparison
            // below.
            load: {
                // The stored check data is reused unless its stamp is unset or out of date.
                refresh: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode()
                                >> 16) + 130, 47 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (18488 - KeyEvent.getDeadChar(0, 0)));
                        byte nameSeed = ENCODED_BYTES[13];
                        long storedStamp = holderClass.getField(decodeName(nameSeed, (byte) (nameSeed | 0x2b),
                                ENCODED_BYTES[13])).getLong(null);
                        // A stored stamp of -1 marks data that was never built.
                        if (storedStamp == -1L) {
                            break refresh;
                        }
                        int[] encodedClassName = {};
                        int classNameLength = View.MeasureSpec.getMode(0) + 22;
                        Object[] className = new Object[1];
                        decodeString(encodedClassName, classNameLength, className);
                        Class<?> stampClass = Class.forName((String) className[0]);
                        int[] encodedMethodName = {};
                        int methodNameLength = TextUtils.getCapsMode("", 0, 0) + 15;
                        Object[] methodName = new Object[1];
                        decodeString(encodedMethodName, methodNameLength, methodName);
                        // Data is rebuilt when the current value exceeds the stored stamp by more
                        // than 1912; for example, a stored 1000 with a current 3000 triggers a
                        // rebuild, but a current 2912 does not.
                        if (storedStamp + 1912L < ((Long) stampClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure in the lookups or calls becomes a plain RuntimeException
                        // that drops the cause.
                        throw new RuntimeException();
                    }
                    int holderOffset = Color.rgb(0, 0, 0) + 16777346;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class cacheClass = (Class) ClassResolver.resolve(holderOffset,
                            48 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 18488));
                    byte fieldSeed = (byte) (ENCODED_KEY_SEED & 0x6f);
                    byte fieldIndex = ENCODED_BYTES[48];
                    // Data that is still fresh enough is read from the cache field, and the
                    // rebuild steps below are skipped.
                    checkData = (Object[]) cacheClass.getField(decodeName(fieldSeed, fieldIndex,
                            (byte) (fieldIndex & 0x25))).get(null);
                    break load;
                }
                int checkValue;
                try {
                    // The checker method receives this observer and returns an int.
                    Object[] args = {this};
                    byte classSeed = (byte) (literalBytes[5] + 1);
                    byte classLength = (byte) (literalBytes[5] + 1);
                    Object[] className = new Object[1];
                    decodeLiteral(classSeed, (byte) (classSeed | 0xe), classLength, className);
                    Class<?> checkerClass = Class.forName((String) className[0]);
                    byte methodSeed = (byte) -literalBytes[5];
                    byte methodIndex = literalBytes[5];
                    Object[] methodName = new Object[1];
                    decodeLiteral(methodSeed, methodIndex, (byte) (methodIndex + 1), methodName);
                    checkValue = (Integer) checkerClass.getMethod((String) methodName[0], Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Errors thrown inside an invoked method arrive wrapped, so the cause is
                    // rethrown when present to surface the real error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The builder turns that int into the Object[] check data, whose slots 0 and 1
                    // are read below as int arrays.
                    Object[] args = {checkValue};
                    Class builderClass = (Class) ClassResolver.resolve(130
                            - ExpandableListView.getPackedPositionType(0L), 47 - TextUtils.indexOf("", "", 0, 0),
                            (char) ((ViewConfiguration.getTouchSlop() >> 8) + 18488));
                    byte methodSeed = (byte) -ENCODED_BYTES[14];
                    byte methodIndex = (byte) (ENCODED_KEY_SEED >>> 2);
                    checkData = (Object[]) builderClass.getMethod(decodeName(methodSeed, methodIndex,
                            (byte) (methodIndex + 3)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps builder failures the same way as the checker call above.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int holderOffset = 131 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int holderLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class cacheClass = (Class) ClassResolver.resolve(holderOffset, holderLength,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18487));
                byte fieldSeed = (byte) (ENCODED_KEY_SEED & 0x6f);
                byte fieldIndex = ENCODED_BYTES[48];
                // New data is saved before the stamp, so a failure in between leaves the old
                // stamp, which still forces a rebuild next time.
                cacheClass.getField(decodeName(fieldSeed, fieldIndex, (byte) (fieldIndex & 0x25))).set(null, checkData);
                long currentStamp;
                try {
                    int[] encodedClassName = {};
                    int classNameLength = 22 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] className = new Object[1];
                    decodeString(encodedClassName, classNameLength, className);
                    Class<?> stampClass = Class.forName((String) className[0]);
                    int[] encodedMethodName = {};
                    int methodNameLength = 15 - View.getDefaultSize(0, 0);
                    Object[] methodName = new Object[1];
                    decodeString(encodedMethodName, methodNameLength, methodName);
                    currentStamp = ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The current value becomes the new stamp, which restarts the 1912 window.
                Long stamp = currentStamp;
                Class holderClass = (Class) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 130,
                        46 - TextUtils.lastIndexOf("", '0'), (char) (Drawable.resolveOpacity(0, 0) + 18488));
                byte[] encoded = ENCODED_BYTES;
                byte nameSeed = encoded[13];
                holderClass.getField(decodeName(nameSeed, (byte) (nameSeed | 0x2b), encoded[13])).set(null, stamp);
            }
            // Only the first int of each array is compared.
            int expected = ((int[]) checkData[1])[0];
            int actual = ((int[]) checkData[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkData[2]);
                // The exception message is the actual value.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Only on a match is the object, cast to EventListState, passed to the fragment.
            EventListFragment.$r8$lambda$8e17PktTJHiiWrQffjKKBnluvFQ(fragment, (EventListState) object);
        } catch (Throwable e) {
            // Every throwable, checked or not, leaves this method unchanged and undeclared.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws E {
        // After erasure the cast to E is unchecked, so the original throwable passes through as
        // is; the RuntimeException return type lets callers put throw in front so the compiler
        // sees that the path ends.
        throw (E) th;
    }
}
