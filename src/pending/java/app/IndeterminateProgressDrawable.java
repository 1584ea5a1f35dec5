package app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Draws a progress indicator whose track and coloured segments are painted by an IndicatorPainter,
 * while an IndicatorAnimator supplies segment positions and colours. The animator is started or
 * cancelled as visibility changes. The constructor attaches both collaborators to this drawable
 * before any drawing happens. isShowing also runs a check through reflection before answering. It
 * reads a cached pair of int arrays from static fields on a class found through ClassLookup. When
 * the stored stamp is -1 or outdated, it rebuilds that pair and stores it with a fresh stamp. If
 * the pair's first elements differ, it throws instead of returning.
 */
public final class IndeterminateProgressDrawable<S extends ExtendedFloatingActionButton.AudioAttributesCompatParcelizer> extends AnimatedVisibilityDrawable {
    /**
     * Source table for decodeName; isShowing also reads single entries of it to derive decode
     * arguments.
     */
    public static final byte[] encodedBytes;
    public static final int KEY_SEED = 203;
    /**
     * Source table for decodeBytes; its entry at index 5 provides the keys used to name the seed
     * class and method.
     */
    private static byte[] keyBytes;
    public static final int DECODE_OFFSET = 28;
    /**
     * Mixed into every position of decodeChars, so each output char depends on both this value and
     * the caller's key.
     */
    private static long seed = -3226659802281864487L;
    /**
     * Encoded chars read by decodeChars, starting at the caller's offset.
     */
    private static char[] charKeys = {};
    /**
     * Draws the track and segments and supplies the intrinsic width and height.
     */
    IndicatorPainter<S> painter;
    /**
     * Owns segmentColors and segmentPositions, which hold two positions per colour; draw reads
     * both arrays.
     */
    IndicatorAnimator<ObjectAnimator> animator;

    // Reads a cached pair of check values (or recomputes and caches them when stale) and crashes if they differ.
    @Override
    public final boolean isShowing() {
        // Every Throwable, checked ones included, leaves through rethrow, so the method needs no
        // throws clause.
        try {
            Object[] checkValues;
            // break computed means checkValues is already set from the cache; leaving the
            // recompute block instead falls through to the code that rebuilds the values.
            computed: {
                byte nameKey;
                byte nameOffset;
                byte nameExtra;
                recompute: {
                    try {
                        int holderOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 130;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // TextUtils.getTrimmedLength("") is 0, so the char argument here is 18488.
                        Class holder = (Class) ClassLookup.find(holderOffset,
                                47 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (18488 - TextUtils.getTrimmedLength("")));
                        nameKey = (byte) 46;
                        nameOffset = (byte) nameKey;
                        nameExtra = (byte) (nameOffset >>> 1);
                        // The long in this static field is the stamp of the last rebuild; the
                        // field name comes from decodeName with 46, 46 and 23.
                        long stamp = holder.getField(decodeName(nameKey, nameOffset, nameExtra)).getLong(null);
                        // A stamp of -1 means nothing is cached yet, so the values are rebuilt.
                        if (stamp == -1L) {
                            break recompute;
                        }
                        int clockOffset = ExpandableListView.getPackedPositionChild(0L) + 1;
                        char clockKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 54792);
                        float minVolume = AudioTrack.getMinVolume();
                        int clockLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockOffset, clockKey, clockLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodOffset = 22 - Color.alpha(0);
                        char clockMethodKey = (char) TextUtils.indexOf("", "", 0);
                        int clockMethodLength = (ViewConfiguration.getScrollBarSize() >> 8) + 15;
                        Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodOffset, clockMethodKey, clockMethodLength, clockMethodName);
                        // Calls a static no-argument method reached by decoded names and compares
                        // its long result with the stamp; the values are rebuilt once that result
                        // exceeds the stamp by more than 1969.
                        if (stamp + 1969L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflective failure becomes a bare RuntimeException, and the cause is
                        // dropped.
                        throw new RuntimeException();
                    }
                    int cachedOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 131;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class cachedHolder = (Class) ClassLookup.find(cachedOffset,
                            48 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (18487 - TextUtils.indexOf("", '0', 0)));
                    byte[] bytes = encodedBytes;
                    byte key = (byte) (bytes[14] - 1);
                    // The stamp is still fresh, so the cached Object[] is read from a second
                    // static field and the rebuild is skipped.
                    checkValues = (Object[]) cachedHolder.getField(decodeName(key, (byte) (key | 0x1b), (byte) -bytes[5])).get(null);
                    break computed;
                }
                int contextClassOffset = 36 - TextUtils.lastIndexOf("", '0', 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char contextClassKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 31877);
                long secondPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int contextClassLength = (secondPackedPosition < 0L ? -1 : secondPackedPosition == 0L ? 0 : 1) + 27;
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassOffset, contextClassKey, contextClassLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int getterOffset = (ViewConfiguration.getTapTimeout() >> 16) + 63;
                char getterKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                int getterLength = MotionEvent.axisFromString("") + 19;
                Object[] getterName = new Object[1];
                decodeChars(getterOffset, getterKey, getterLength, getterName);
                // A static no-argument getter, found by decoded names, supplies the Context that
                // the rebuild needs.
                Context appContext = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (appContext != null) {
                    appContext = appContext.getApplicationContext();
                }
                // Without a Context the check is skipped and only the superclass answer is
                // returned.
                if (appContext == null) {
                    return super.isShowing();
                }
                int checkSeed;
                try {
                    Object[] seedArgs = {this};
                    byte seedKey = (byte) keyBytes[5];
                    byte seedOffset = (byte) (seedKey - 1);
                    Object[] seedClassName = new Object[1];
                    decodeBytes(seedKey, seedOffset, (byte) seedOffset, seedClassName);
                    Class<?> seedClass = Class.forName((String) seedClassName[0]);
                    byte methodKey = (byte) (keyBytes[5] - 1);
                    byte methodBase = (byte) keyBytes[5];
                    Object[] seedMethodName = new Object[1];
                    decodeBytes(methodKey, (byte) methodKey, methodBase, seedMethodName);
                    // A static method called with this drawable as its only argument yields the
                    // int that seeds the rebuild.
                    checkSeed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
                } catch (Throwable th) {
                    // Reflective invoke wraps errors; the cause is rethrown so the caller sees the
                    // real exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object[] loadArgs = new Object[2];
                    loadArgs[1] = checkSeed;
                    loadArgs[0] = appContext;
                    Class loaderClass = (Class) ClassLookup.find(129 - TextUtils.lastIndexOf("", '0', 0, 0),
                            KeyEvent.normalizeMetaState(0) + 47,
                            (char) (18488 - (ViewConfiguration.getLongPressTimeout() >> 16)));
                    byte loadKey = (byte) encodedBytes[51];
                    byte loadIndex = (byte) (encodedBytes[14] - 1);
                    // A static method taking a Context and an int returns the Object[] holding the
                    // two check arrays.
                    checkValues = (Object[]) loaderClass.getMethod(decodeName(loadKey, loadIndex, (byte) loadIndex), Context.class, Integer.TYPE).invoke(null, loadArgs);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                Class cacheClass = (Class) ClassLookup.find(130 - (ViewConfiguration.getTouchSlop() >> 8),
                        TextUtils.lastIndexOf("", '0', 0) + 48,
                        (char) (18488 - TextUtils.getTrimmedLength("")));
                byte[] bytes = encodedBytes;
                byte key = (byte) (bytes[14] - 1);
                cacheClass.getField(decodeName(key, (byte) (key | 0x1b), (byte) -bytes[5])).set(null, checkValues);
                long now;
                try {
                    int clockOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                    char clockKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 54791);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int clockLength = 23 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockOffset, clockKey, clockLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int clockMethodOffset = 22 - Drawable.resolveOpacity(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char clockMethodKey = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    int clockMethodLength = (ViewConfiguration.getTapTimeout() >> 16) + 15;
                    Object[] clockMethodName = new Object[1];
                    decodeChars(clockMethodOffset, clockMethodKey, clockMethodLength, clockMethodName);
                    // The same no-argument method used for the freshness test now supplies the new
                    // stamp.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                ((Class) ClassLookup.find(130 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 47,
                        (char) (18488 - KeyEvent.keyCodeFromString("")))).getField(decodeName(nameKey, nameOffset, nameExtra)).set(null, stamp);
            }
            // checkValues[1] and checkValues[0] must both be int arrays; only their first elements
            // are compared.
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            if (actual != expected) {
                new DirectExecutor(actual, expected, 512);
                // If the DirectExecutor constructor returns, these lines always throw. A negative
                // actual makes the array size invalid. For any other value, actual*(actual-1) is a
                // product of consecutive ints and so is even, which makes the index -1. For
                // example, actual 3 gives 3*2%2-1 = -1.
                int[] iArr = new int[actual];
                int last = actual - 1;
                iArr[last] = 1;
                Toast.makeText(null, iArr[actual * last % 2 - 1], 1).show();
            }
            // The answer itself always comes from the superclass; the check only decides whether
            // the call returns at all.
            return super.isShowing();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    IndeterminateProgressDrawable(Context context, ExtendedFloatingActionButton.AudioAttributesCompatParcelizer extendedFabSpec, IndicatorPainter<S> visibilityAwareImpl, IndicatorAnimator<ObjectAnimator> stateHandler) {
        super(context, extendedFabSpec);
        this.painter = visibilityAwareImpl;
        // Each collaborator is assigned before attach is called, so it is bound to this drawable
        // before first use.
        this.painter.attach(this);
        this.animator = stateHandler;
        this.animator.attach(this);
    }

    @Override
    final boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.updateVisibility(visible, restart, animate);
        if (!isRunning()) {
            // A drawable that is not running must not keep a pending animation, so the animator is
            // cancelled at once.
            this.animator.cancelImmediately();
        }
        float durationScale = durationScaleProvider.getDurationScale(context.getContentResolver());
        // The animator starts only when becoming visible, and then only if animate is set or, on
        // API 21 and below, the system duration scale is above zero.
        if (visible && (animate || Build.VERSION.SDK_INT <= 21 && durationScale > 0.0f)) {
            this.animator.start();
        }
        // Passes through the superclass's report of whether visibility changed.
        return changed;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.painter.getPreferredWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.painter.getPreferredHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn when the bounds are empty, the drawable is hidden, or the canvas clip
        // is empty.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            // The painter may transform the canvas by the grow fraction, so the state is saved
            // here and restored after the segments.
            canvas.save();
            this.painter.adjustCanvas(canvas, getGrowFraction());
            this.painter.drawTrack(canvas, this.paint);
            for (int i = 0; i < this.animator.segmentColors.length; i++) {
                IndicatorPainter<S> visibilityAwareImpl = this.painter;
                Paint paint = this.paint;
                float[] positions = this.animator.segmentPositions;
                int index = i * 2;
                // Segment i uses positions 2i and 2i+1; for example, segment 1 uses entries 2 and
                // 3. The positions array must therefore hold twice as many entries as there are
                // colours.
                visibilityAwareImpl.drawSegment(canvas, paint, positions[index], this.animator.segmentPositions[index + 1], this.animator.segmentColors[i]);
            }
            canvas.restore();
        }
    }

    // Decodes a string from charKeys into dest[0].
    private static void decodeChars(int offset, char key, int length, Object[] dest) {
        DecodeState state = new DecodeState();
        long[] decoded = new long[length];
        state.position = 0;
        while (state.position < length) {
            // Each char is XORed with a fixed constant, narrowed to 16 bits, then XORed with
            // position times (constant XOR seed) and with key.
            decoded[state.position] = (char) (int) (charKeys[state.position + offset] ^ 0xadd14c9f32c5ac5cL)
                    ^ state.position * (0xadd14c9f32c5ac5cL ^ seed) ^ key;
            state.position++;
        }
        char[] chars = new char[length];
        state.position = 0;
        while (state.position < length) {
            // The long is narrowed to a char again, which drops any bits above 16 that the second
            // XOR set.
            chars[state.position] = (char) (int) decoded[state.position];
            state.position++;
        }
        dest[0] = new String(chars);
    }

    // Decodes a string from encodedBytes.
    private static String decodeName(int value, int index, int lengthDelta) {
        // Reading starts at index+4, and the output holds 28-lengthDelta bytes.
        int position = index + 4;
        int length = 28 - lengthDelta;
        byte[] source = encodedBytes;
        // The first output byte is value+73, and each later byte subtracts the next source entry
        // from the running value.
        int current = value + 73;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (source == null) {
            current = position + -current;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) current;
            if (written == last) {
                // The two-argument String constructor with a high byte of 0 maps each byte to a
                // char between 0 and 255.
                return new String(result, 0);
            }
            written++;
            current += -source[position];
            position++;
        }
    }

    // Decodes a string from keyBytes into out[0].
    private static void decodeBytes(int start, int size, byte base, Object[] out) {
        // The running value starts at 106-base and reading starts at start*15+4; each step
        // subtracts a source byte and adds 2.
        int current = 106 - base;
        int position = start * 15 + 4;
        byte[] source = keyBytes;
        // The output length is size*2+16; for example, a size of 2 gives 20 bytes.
        int length = size * 2 + 16;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (source == null) {
            int next = position;
            next++;
            written = 0;
            current = current + -position + 2;
            position = next;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) current;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = source[position];
            written++;
            position++;
            current = current + -step + 2;
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged. The
     * RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Both decode tables are set when the class loads, before any decode method can read them.
        keyBytes = new byte[]{};
        encodedBytes = new byte[]{};
    }
}
