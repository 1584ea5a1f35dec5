/*
 * Binds a message cell's views and gates access to its root view behind a state check. inflate
 * inflates the layout and hands it to bind, which finds the card, sender image, label and title
 * under the root, or throws naming the first one missing. getRoot takes a state array cached in a
 * static field of a reflectively resolved holder class, together with a stored timestamp, and
 * rebuilds both through a reflective loader when the timestamp is -1 or has fallen behind. It then
 * compares the first ints of two arrays in that state. The four decode methods rebuild the class,
 * method and field names these reflective calls use, each from its own static table and small
 * seeds.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

import o.CardLayout;
import o.CipherState;
import o.ViewFinder;
import o.WorkDatabase_Impl;
import o.CircleImageView;

public final class CellMessageBinding {
    /**
     * Table read by decodeStringD. Each output byte after the first adds one entry from here to a
     * running value.
     */
    public static final byte[] emptyEncodedData = {};
    public static final int keyE;
    /**
     * Table read by decodeStringA, which subtracts one entry per output byte. getRoot also reads
     * index 14 of this table as a seed for the field names it decodes.
     */
    public static final byte[] encodedData;
    public static final int keyB;
    /**
     * Table read by decodeStringC. getRoot also reads entries 9, 25, 31 and 32 of it as seeds.
     */
    private static byte[] encodedBytes;
    public static final int keyC;
    /**
     * Round keys for decodeStringE. Each entry is XORed with a 64-bit constant and narrowed to int
     * before use, so the stored values are never the keys themselves.
     */
    private static int[] cipherKeys;
    /**
     * bind passes the same LinearLayout here and to cellMessageLayout, so both fields refer to one
     * view.
     */
    private final LinearLayout rootView;
    public final CardLayout cellMessageCard;
    public final LinearLayout cellMessageLayout;
    public final CircleImageView imageSender;
    public final TextView label;
    public final TextView title;

    static {
        keyE = 178;
        encodedData = new byte[]{};
        keyB = 149;
        encodedBytes = new byte[]{};
        keyC = 122;
        cipherKeys = new int[]{};
    }

    // Reads a cached state array through reflection, or rebuilds and stores it when it is
    // missing or stale, then checks its two values before returning the root view.
    public final View getRoot() {
        // Every Throwable caught at the end, checked or not, is passed through rethrow unchanged.
        // Callers can therefore receive checked exceptions even though getRoot declares none.
        try {
            Object[] state;
            // Breaking out of reload falls into the rebuild path. Breaking out of loaded skips the
            // rebuild with state already set. Either way control reaches the comparison below.
            loaded: {
                reload: {
                    try {
                        // The holder class comes from
                        // WorkDatabase_Impl.AudioAttributesCompatParcelizer, called with three
                        // values built from platform calls on constant inputs.
                        Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(176
                                - ImageFormat.getBitsPerPixel(0), (ViewConfiguration.getTapTimeout() >> 16) + 32,
                                (char) (Color.red(0) + 14853));
                        byte firstKey = (byte) (encodedData[14] - 1);
                        byte secondKey = (byte) encodedData[14];
                        // The timestamp lives in a static long field whose name decodeStringA
                        // produces. A value of -1 means nothing has been stored yet, and that
                        // forces a rebuild.
                        long timestamp = holder.getField(decodeStringA(firstKey, secondKey, (byte) (secondKey - 1))).getLong(null);
                        if (timestamp == -1L) {
                            break reload;
                        }
                        int[] clockClassData = {};
                        int clockClassLength = 21 - TextUtils.indexOf("", '0');
                        Object[] clockClassName = new Object[1];
                        decodeStringE(clockClassData, clockClassLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodData = {};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockMethodLength = 15 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] clockMethodName = new Object[1];
                        decodeStringE(clockMethodData, clockMethodLength, clockMethodName);
                        // The cached state is reused only while the stored timestamp plus 1992 is
                        // not below the value returned by a reflectively found static no-argument
                        // method. For example, with a stored 10000, a current 11000 reuses the
                        // cache (11992 >= 11000), while a current 12000 rebuilds it (11992 <
                        // 12000).
                        if (timestamp + 1992L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness check is replaced by a bare
                        // RuntimeException, so its cause and message are lost.
                        throw new RuntimeException();
                    }
                    int cachedHolderSeed = (byte) KeyEvent.getModifierMetaStateMask() + 178;
                    float length = PointF.length(0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class cachedHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(cachedHolderSeed,
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 32,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14852));
                    byte[] cachedKeyData = encodedData;
                    byte cachedKey = (byte) cachedKeyData[14];
                    // Fast path: the state array is read from a static field of the holder. No
                    // loader or context is involved.
                    state = (Object[]) cachedHolder.getField(decodeStringA(cachedKey, (byte) (cachedKey - 1), (byte) cachedKeyData[14])).get(null);
                    break loaded;
                }
                int[] contextClassData = {};
                int contextClassLength = 74 - AndroidCharacter.getMirror('0');
                Object[] contextClassName = new Object[1];
                decodeStringE(contextClassData, contextClassLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodData = {};
                int contextMethodLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] contextMethodName = new Object[1];
                decodeStringE(contextMethodData, contextMethodLength, contextMethodName);
                // Rebuild path: a Context is obtained from a static no-argument method of a
                // reflectively named class, then narrowed to its application context.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no state can be loaded, so the check is skipped and the root
                // view is returned directly.
                if (context == null) {
                    return getRootLayout();
                }
                int instanceValue;
                try {
                    Object[] instanceArgs = {this};
                    byte classSeed = (byte) encodedBytes[25];
                    byte sameSeed = (byte) classSeed;
                    Object[] valueClassName = new Object[1];
                    decodeStringC(classSeed, sameSeed, (byte) sameSeed, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte methodLengthSeed = (byte) encodedBytes[25];
                    byte methodValueSeed = (byte) encodedBytes[9];
                    byte methodIndexSeed = (byte) -encodedBytes[31];
                    Object[] valueMethodName = new Object[1];
                    decodeStringC(methodLengthSeed, methodValueSeed, methodIndexSeed, valueMethodName);
                    // A static method that takes one Object receives this binding, and its Integer
                    // result becomes the middle loader argument.
                    instanceValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, instanceArgs);
                } catch (Throwable e) {
                    // Reflective invoke wraps the target's exception, so the cause is thrown when
                    // present and the original exception reaches the caller. Otherwise the caught
                    // throwable itself is rethrown. The later reflective calls use the same
                    // unwrapping.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = instanceValue;
                    // The argument order context, instanceValue, 4 matches the parameter types
                    // built below: a decoded class, then int and int.
                    loadArgs[0] = context;
                    byte classSeed = (byte) 0;
                    byte sameSeed = (byte) classSeed;
                    // decodeStringD builds the loader's class name, and a second call builds its
                    // method name.
                    Class<?> loaderClass = Class.forName(decodeStringD(classSeed, sameSeed, (byte) (sameSeed + 1)));
                    byte methodSeed = (byte) (emptyEncodedData[5] - 1);
                    byte sameMethodSeed = (byte) methodSeed;
                    String loaderMethod = decodeStringD(methodSeed, sameMethodSeed, (byte) (sameMethodSeed - 1));
                    Class[] parameterTypes = new Class[3];
                    byte typeLengthSeed = (byte) encodedBytes[9];
                    byte typeValueSeed = (byte) -encodedBytes[32];
                    Object[] typeName = new Object[1];
                    decodeStringC(typeLengthSeed, typeValueSeed, 37, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The loader returns the fresh state array. It is cast without checks, so a
                    // result of any other type fails here.
                    state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(177
                        - View.MeasureSpec.makeMeasureSpec(0, 0), 32 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (14853 - (android.os.Process.myPid() >> 22)));
                byte[] stateKeyData = encodedData;
                byte stateKey = (byte) stateKeyData[14];
                // The new array goes into the same static field the fast path reads, so later
                // calls inside the time window reuse it.
                stateHolder.getField(decodeStringA(stateKey, (byte) (stateKey - 1), (byte) stateKeyData[14])).set(null, state);
                long currentTime;
                try {
                    int[] timeClassData = {};
                    int timeClassLength = 22 - View.getDefaultSize(0, 0);
                    Object[] timeClassName = new Object[1];
                    decodeStringE(timeClassData, timeClassLength, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int[] timeMethodData = {};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int timeMethodLength = 16 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] timeMethodName = new Object[1];
                    decodeStringE(timeMethodData, timeMethodLength, timeMethodName);
                    // The current time is read through the same kind of reflectively named static
                    // method used in the freshness check.
                    currentTime = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getDoubleTapTimeout()
                        >> 16) + 177, 32 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) (14853 - View.resolveSize(0, 0)));
                byte[] timeKeyData = encodedData;
                byte timeKeyFirst = (byte) (timeKeyData[14] - 1);
                byte timeKeySecond = (byte) timeKeyData[14];
                // The timestamp is stored only after the state. If loading failed midway, the old
                // timestamp would still be there, so the next call would not treat the incomplete
                // cache as fresh.
                timeHolder.getField(decodeStringA(timeKeyFirst, timeKeySecond, (byte) (timeKeySecond - 1))).set(null, now);
            }
            // state must hold int arrays of at least one element at positions 0 and 1. Equal first
            // elements pass the check.
            int storedValue = ((int[]) state[1])[0];
            int currentValue = ((int[]) state[0])[0];
            if (currentValue != storedValue) {
                // On a mismatch, the whole state array is passed to two static methods on a
                // resolved class, RemoteActionCompatParcelizer and IconCompatParcelizer, and their
                // results are added to this list in that order.
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {state};
                    firstReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1446
                            - android.os.Process.getGidForName(""), (android.os.Process.myTid() >> 22) + 25,
                            (char) KeyEvent.keyCodeFromString("")))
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
                    Object[] reportArgs = {state};
                    secondReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1447
                            - (ViewConfiguration.getEdgeSlop() >> 16),
                            25 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) TextUtils.getCapsMode("", 0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                // The divisor is always zero, so a mismatch ends in an ArithmeticException.
                Toast.makeText(null, currentValue / ((currentValue - 1) * currentValue % 2), 0).show();
            }
            // The root view is returned only when the context is missing or the two values match.
            return getRootLayout();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The constructor is private, so instances come only from bind. bind has already checked every
     * child for null.
     */
    private CellMessageBinding(LinearLayout rootView, CardLayout cellMessageCard, LinearLayout cellMessageLayout,
            CircleImageView imageSender, TextView label, TextView title) {
        this.rootView = rootView;
        this.cellMessageCard = cellMessageCard;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    /**
     * Returns the typed root directly, without the check that getRoot performs first.
     */
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates without a parent. Because attachToParent is false, the null group is never
     * dereferenced.
     */
    public static CellMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against group but never attached by the inflater. It is added only when
     * attachToParent is true, which needs a non-null group, or addView throws a
     * NullPointerException.
     */
    public static CellMessageBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        View view = inflater.inflate(2131624014, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    /**
     * The children are looked up in a fixed order: card, sender image, label, title. id always
     * holds the first one not found, so the exception names exactly that view.
     */
    public static CellMessageBinding bind(View view) {
        int id = R.id.cellMessageCard;
        CardLayout cellMessageCard = (CardLayout) ViewFinder.findChildViewById(view,
                R.id.cellMessageCard);
        if (cellMessageCard != null) {
            // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
            // The cast runs only after the card has been found.
            LinearLayout cellMessageLayout = (LinearLayout) view;
            CircleImageView imageSender = (CircleImageView) ViewFinder.findChildViewById(view,
                    R.id.image_sender);
            if (imageSender != null) {
                TextView label = (TextView) ViewFinder.findChildViewById(view,
                        R.id.label);
                if (label != null) {
                    TextView title = (TextView) ViewFinder.findChildViewById(view,
                            R.id.title);
                    if (title != null) {
                        return new CellMessageBinding(cellMessageLayout, cellMessageCard, cellMessageLayout, imageSender, label, title);
                    }
                    id = R.id.title;
                } else {
                    id = R.id.label;
                }
            } else {
                id = R.id.image_sender;
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, so
        // that exception would replace the intended message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Decodes a string with a 16-round Feistel cipher keyed by cipherKeys.
    private static void decodeStringE(int[] encoded, int length, Object[] result) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] out = new char[encoded.length << 1];
        int[] keys = cipherKeys;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int k = 0; k < count; k++) {
                unmasked[k] = (int) (keys[k] ^ 0xfd2d3f2042b4dc65L);
            }
            keys = unmasked;
        }
        int[] roundKeys = (int[]) keys.clone();
        // One CipherState carries both the block halves and the read position across loop passes.
        // index steps by 2 ints per block.
        state.index = 0;
        while (state.index < encoded.length) {
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            CipherState.shuffleKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = CipherState.roundFunction(state.left) ^ state.right;
                int tmp = state.left;
                state.left = state.right;
                state.right = tmp;
            }
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            // Entries 16 and 17 whiten the halves after the rounds, which use entries 0 to 15.
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int finalLeft = state.left;
            int finalRight = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.shuffleKeys(roundKeys);
            out[state.index << 1] = block[0];
            out[(state.index << 1) + 1] = block[1];
            out[(state.index << 1) + 2] = block[2];
            out[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        result[0] = new String(out, 0, length);
    }

    // Decodes a string from encodedData.
    private static String decodeStringA(int valueSeed, byte indexSeed, int lengthSeed) {
        byte[] data = encodedData;
        int index = 31 - indexSeed * 27;
        int value = 82 - valueSeed * 9;
        int length = 28 - lengthSeed * 8;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            value += -index;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // String(byte[], 0) maps each byte to the char with the same low 8 bits and a zero
                // high byte.
                return new String(out, 0);
            }
            value += -data[index];
            index++;
            pos = next;
        }
    }

    // Decodes a string from emptyEncodedData.
    private static String decodeStringD(byte valueSeed, short indexSeed, short lengthSeed) {
        byte[] data = emptyEncodedData;
        int value = valueSeed * 3 + 111;
        int length = lengthSeed * 15 + 4;
        int index = 6 - indexSeed * 3;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            value = length + value - 6;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (++pos == length) {
                return new String(out, 0);
            }
            value = value + data[index] - 6;
        }
    }

    // Decodes a string from encodedBytes.
    private static void decodeStringC(int lengthSeed, int valueSeed, int indexSeed, Object[] result) {
        int index = 41 - indexSeed;
        int length = lengthSeed * 7 + 16;
        int value = 106 - valueSeed;
        byte[] data = CellMessageBinding.encodedBytes;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value = last - index - 4;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            pos++;
            byte step = data[index];
            index++;
            value = value - step - 4;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
