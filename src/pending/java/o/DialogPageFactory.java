/*
 * Supplies new pages by showing NewPageDialog on a weakly held FragmentManager, and the user's
 * choice reaches the caller's listener through PageDialogCallback. Before the dialog, createPage
 * runs a check. It reads a cached Object[] and a stored long from static fields of classes loaded
 * by reflection, and rebuilds and re-caches both when the long is unset or too old. It then
 * compares the first ints of values[0] and values[1]. Class, method and field names are built at
 * run time by decodeName, decodeBytes and decodeString from the static tables and key fields. A
 * missing application Context skips the comparison, and a mismatch ends in an exception, so the
 * dialog opens only when the two ints agree.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class DialogPageFactory implements PageFactory {
    /**
     * Byte table that decodeName steps through to build field and method names, starting at an
     * index derived from its seeds.
     */
    public static final byte[] DECODE_TABLE;
    public static final int DECODE_OFFSET = 162;

    public static final int SALT = 91;
    /**
     * keyChar, keyLong and keyInt are each XORed with one 64-bit constant in decodeString and
     * folded into every output character.
     */
    private static char keyChar = '\ubde1';
    private static long keyLong = -8570031452596711769L;
    private static int keyInt = -1912685087;
    private static byte[] encodedBytes = {};

    private final Size size;
    /**
     * Page templates handed to the dialog; never null, because the constructor turns a null list
     * into the empty list.
     */
    private final List<PageTemplates.Template> listeners;
    /**
     * Held weakly so the factory does not keep the fragment manager alive; createPage treats a
     * cleared reference as a cancel.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private final boolean cancelled;

    static {
        DECODE_TABLE = new byte[]{};
    }

    @Override
    public final void createPage(PageFactory.Listener callback) {
        try {
            // Compares two values held in reflectively loaded classes, reloading them when the cached one is stale
            integrityCheck: {
                Object[] values;
                obtainValues: {
                    readCache: {
                        try {
                            // Reads the stored long from a static field. The write after a rebuild
                            // uses the same decodeName arguments, so both address one field.
                            long storedValue = ((Class) ClassResolver.load((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 130,
                                    Color.argb(0, 0, 0, 0) + 47, (char) (18488 - View.MeasureSpec.getMode(0))))
                                    .getField(decodeName((byte) DECODE_TABLE[6], (byte) DECODE_TABLE[30], (byte) -DECODE_TABLE[15]))
                                    .getLong(null);
                            // -1 marks that nothing has been stored yet, which forces the rebuild
                            // path.
                            if (storedValue == -1L) {
                                break readCache;
                            }
                            long limit = storedValue + 1863L;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            char seed = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
                            Object[] decodedClass = new Object[1];
                            decodeString(new char[]{}, new char[]{}, new char[]{}, seed, Color.red(0), decodedClass);
                            Class<?> targetClass = Class.forName((String) decodedClass[0]);
                            char methodSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 53706);
                            Object[] decodedMethod = new Object[1];
                            decodeString(new char[]{}, new char[]{}, new char[]{}, methodSeed,
                                    View.resolveSizeAndState(0, 0, 0) + 1633263166, decodedMethod);
                            // The cache is reused only while the long returned by the reflected
                            // static method is at most the stored value + 1863. Example: a stored
                            // 1000 gives a limit of 2863, so a current 3000 rebuilds and 2500
                            // reuses the cached array.
                            if (limit < ((Long) targetClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).longValue()) {
                                break readCache;
                            }
                        } catch (Exception e) {
                            // Any reflective failure here surfaces as a RuntimeException with no
                            // cause or message.
                            throw new RuntimeException();
                        }
                        Class cachedClass = (Class) ClassResolver.load(View.getDefaultSize(0, 0) + 130,
                                47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (Color.argb(0, 0, 0, 0) + 18488));
                        byte first = (byte) DECODE_TABLE[4];
                        // Cache hit: the Object[] is read from a static field and the rebuild is
                        // skipped. The rebuild writes this same field, since both use identical
                        // decodeName arguments.
                        values = (Object[]) cachedClass.getField(decodeName(first, (byte) (first >>> 1), (byte) -DECODE_TABLE[18])).get(null);
                        break obtainValues;
                    }
                    char seed = (char) (8056 - Drawable.resolveOpacity(0, 0));
                    float minVolume = AudioTrack.getMinVolume();
                    Object[] decodedClass = new Object[1];
                    decodeString(new char[]{}, new char[]{}, new char[]{}, seed,
                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, decodedClass);
                    Class<?> holderClass = Class.forName((String) decodedClass[0]);
                    char methodSeed = (char) (33084 - TextUtils.getTrimmedLength(""));
                    Object[] decodedMethod = new Object[1];
                    decodeString(new char[]{}, new char[]{}, new char[]{}, methodSeed,
                            -1 - TextUtils.indexOf("", '0', 0), decodedMethod);
                    // Gets a Context from a static no-argument method of a class named at run
                    // time, then narrows it to the application context.
                    Context context = (Context) holderClass.getMethod((String) decodedMethod[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context nothing can be rebuilt, so the whole comparison is
                        // skipped and the dialog logic runs as normal.
                        break integrityCheck;
                    }
                    int code;
                    try {
                        Object[] arguments = {this};
                        byte base = (byte) -encodedBytes[5];
                        byte next = (byte) (base - 1);
                        Object[] decodedHelper = new Object[1];
                        decodeBytes(base, next, (byte) next, decodedHelper);
                        Class<?> helperClass = Class.forName((String) decodedHelper[0]);
                        byte methodBase = (byte) (encodedBytes[5] + 1);
                        byte methodNext = (byte) -encodedBytes[5];
                        Object[] decodedHelperMethod = new Object[1];
                        decodeBytes(methodBase, methodNext, (byte) (methodNext - 1), decodedHelperMethod);
                        // Calls a static one-argument helper with this factory; its Integer result
                        // becomes the code passed with the Context below.
                        code = (Integer) helperClass.getMethod((String) decodedHelperMethod[0], Object.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflection wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause lets the original exception propagate.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = code;
                        arguments[0] = context;
                        int first = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 130;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class sourceClass = (Class) ClassResolver.load(first,
                                48 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (18489 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                        byte nameSeed = (byte) DECODE_TABLE[6];
                        // The fresh pair of int arrays comes from a static method taking (Context,
                        // int).
                        values = (Object[]) sourceClass.getMethod(decodeName((byte) 8, nameSeed, (byte) (nameSeed | 0x1a)), Context.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheClass = (Class) ClassResolver.load(130 - View.getDefaultSize(0, 0),
                            95 - AndroidCharacter.getMirror('0'), (char) (18487 - MotionEvent.axisFromString("")));
                    byte first = (byte) DECODE_TABLE[4];
                    // Stores the fresh array in the field read on a cache hit, so later calls skip
                    // the rebuild until the window passes.
                    cacheClass.getField(decodeName(first, (byte) (first >>> 1), (byte) -DECODE_TABLE[18])).set(null, values);
                    long longValue;
                    try {
                        char classSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] decodedTargetClass = new Object[1];
                        decodeString(new char[]{}, new char[]{}, new char[]{}, classSeed,
                                -1 - android.os.Process.getGidForName(""), decodedTargetClass);
                        Class<?> targetClass = Class.forName((String) decodedTargetClass[0]);
                        char targetMethodSeed = (char) (Color.red(0) + 53705);
                        Object[] decodedTargetMethod = new Object[1];
                        decodeString(new char[]{}, new char[]{}, new char[]{}, targetMethodSeed,
                                1633263166 - Color.argb(0, 0, 0, 0), decodedTargetMethod);
                        longValue = ((Long) targetClass.getDeclaredMethod((String) decodedTargetMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = longValue;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class timeClass = (Class) ClassResolver.load((packedPosition < 0L
                            ? -1 : packedPosition == 0L ? 0 : 1) + 131, 47 - TextUtils.indexOf("", "", 0),
                            (char) (18488 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                    // Writes the current long to the field read at the start, which opens a new
                    // window of 1863 for the cache.
                    timeClass.getField(decodeName((byte) DECODE_TABLE[6], (byte) DECODE_TABLE[30], (byte) -DECODE_TABLE[15])).set(null, boxedValue);
                }
                // values holds two int arrays, and only their first elements are compared.
                int reference = ((int[]) values[1])[0];
                int current = ((int[]) values[0])[0];
                if (current != reference) {
                    new MismatchReport(current, reference, 4);
                    // On a mismatch this always throws before the Toast. current*(current-1) is a
                    // product of consecutive ints and stays even even after overflow, so the index
                    // is -1. Example: current 5 gives an array of 5 and index 20 % 2 - 1 = -1.
                    // Current 0 throws the same way, and a negative current fails at the
                    // allocation.
                    int[] trap = new int[current];
                    int last = current - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[current * last % 2 - 1], 1).show();
                }
            }

            ik.a(callback, "callback");
            FragmentManager fragmentManager = this.fragmentManagerRef.get();
            // A cleared reference, or a manager whose IconCompatParcelizer flag is set, gets
            // onCancelled instead of a dialog.
            if (fragmentManager != null && !fragmentManager.IconCompatParcelizer) {
                // The dialog receives the page size and templates; its outcome reaches the same
                // listener through PageDialogCallback.
                NewPageDialog.show(fragmentManager, this.size, this.listeners, false, new PageDialogCallback(callback));
                return;
            }

            callback.onCancelled();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so any Throwable, checked ones included, leaves
            // createPage unwrapped; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public entry with no templates; the dialog then gets an empty template list.
     */
    public DialogPageFactory(FragmentManager fragmentManager, Size size) {

        this(fragmentManager, size, null);
    }

    private DialogPageFactory(FragmentManager fragmentManager, Size size, List<PageTemplates.Template> listeners) {

        this(fragmentManager, size, listeners, (byte)0);
    }

    private DialogPageFactory(FragmentManager fragmentManager, Size size, List<PageTemplates.Template> listeners, byte marker) {

        ik.a(fragmentManager, "fragmentManager");
        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.size = size;
        if (listeners == null) {
            this.listeners = Collections.emptyList();
        } else {
            this.listeners = listeners;
        }

        this.cancelled = false;
    }

    /**
     * Writes a string of data.length characters to out[0]. key and params are copied first, so the
     * caller's arrays never change, and both are indexed modulo 4. keyOffset is XORed into key[0]
     * and paramOffset added to params[2] before the loop.
     */
    private static void decodeString(char[] data, char[] keyEncoded, char[] param, char keyOffset, int paramOffset, Object[] out) {
        final CipherState worker = new CipherState();
        char[] key = keyEncoded.clone();
        final char[] params = param.clone();
        key[0] = (char) (keyOffset ^ key[0]);
        params[2] += (char) paramOffset;
        int dataSize = data.length;
        final char[] result = new char[dataSize];
        worker.position = 0;

        while(worker.position < dataSize) {
            int ahead = (worker.position + 2) % 4;
            int slot = (worker.position + 3) % 4;
            // Each step derives a new key value from key[pos % 4] and params[(pos + 2) % 4],
            // stores a carry in params[(pos + 3) % 4] and replaces key[(pos + 3) % 4], so each
            // character depends on every earlier step.
            worker.current = (char) ((key[worker.position % 4] * 32718 + params[ahead]) % 65535);
            params[slot] = (char) ((key[slot] * 32718 + params[ahead]) / 65535);
            key[slot] = worker.current;
            int index = worker.position;
            // The output char is that key value XOR the input char XOR the three static keys, each
            // first XORed with one 64-bit constant; the casts keep the low 16 bits.
            result[index] = (char) (int) (key[slot] ^ data[worker.position] ^ (keyLong ^ 0xd5365c5d8dfebde1L)
                    ^ (int) (keyInt ^ 0xd5365c5d8dfebde1L) ^ (char) (int) (keyChar ^ 0xd5365c5d8dfebde1L));
            ++worker.position;
        }

        out[0] = new String(result);
    }

    /**
     * Returns a string of lengthSeed + 20 characters. The first is key + 65, and each next adds
     * table[i] + 2 to the previous, reading upward from index offsetSeed + 5. Example: lengthSeed
     * 3 gives 23 characters from 22 table entries.
     */
    private static String decodeName(short key, byte lengthSeed, int offsetSeed) {

        int value = key + 65;
        int tableIndex = offsetSeed + 4;
        int size = lengthSeed + 20;
        final byte[] table = DECODE_TABLE;
        final byte[] result = new byte[size];
        int index = 0;
        if (table == null) {
            value = size + tableIndex + 2;
        }

        while(true) {
            result[index] = (byte) value;
            ++index;
            ++tableIndex;
            if (index == size) {
                // String(byte[], int hibyte) makes each byte the low half of a char whose high
                // byte is zero.
                return new String(result, 0);
            }

            value = value + table[tableIndex] + 2;
        }
    }

    /**
     * Writes a string of 16 - 2 * lengthSeed characters to output[0]. It starts from key + 105 and
     * adds table[i] + 2 per step, reading from index 19 - 15 * offsetSeed. Example: lengthSeed 2
     * gives 12 characters from 11 entries.
     */
    private static void decodeBytes(int key, short offsetSeed, int lengthSeed, Object[] output) {
        final byte[] table = encodedBytes;
        int value = key + 105;
        int size = 16 - lengthSeed * 2;
        int tableIndex = 18 - offsetSeed * 15;
        final byte[] result = new byte[size];
        int last = size - 1;
        int index = 0;
        if (table == null) {
            value = last + value + 2;
        }

        while(true) {
            ++tableIndex;
            result[index] = (byte) value;
            if (index == last) {
                output[0] = new String(result, 0);
                return;
            }

            ++index;
            value = value + table[tableIndex] + 2;
        }
    }

    /**
     * The cast to T is erased, so the Throwable is rethrown as is; the declared return type lets
     * callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
