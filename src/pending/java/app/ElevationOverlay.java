/*
 * Tints a card color toward theme overlay colors according to elevation, using theme values read
 * once at construction. apply blends only when the overlay is enabled and the card color, passed
 * through withAlpha(…, 255), equals the stored threshold color. blend composites the base color at
 * an alpha derived from elevation and, when that ratio is positive, an accent color at a small
 * fixed alpha, then puts back the card's own alpha. computeRatio turns elevation into a ratio no
 * greater than 1, but first runs a reflective check that reads or refreshes a pair of int arrays
 * held in a static field of a looked-up class, and crashes when their first entries differ. The
 * static key arrays and decoding helpers supply the class, method and field names that this check
 * resolves.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

public final class ElevationOverlay {
    /**
     * Set in initKeys and read by decodeChars, together with longKey.
     */
    private static char[] charKey;
    private static long longKey;
    /**
     * Read by decodeName, and indexed directly in computeRatio to build that method's key
     * arguments.
     */
    public static final byte[] dataBytes = new byte[] {};
    public static final int keyOffset;
    /**
     * Read by decodeBytes, and indexed at position 5 in computeRatio for its key arguments.
     */
    private static byte[] byteKey;
    public static final int lengthBase;
    /**
     * Math.round(5.1000000000000005) is 5, so the accent color is layered at alpha 5 out of 255,
     * about 2 percent.
     */
    private static final int blendFactor;

    /**
     * When false, apply returns every card color unchanged.
     */
    public final boolean enabled;
    private final int baseColor;
    /**
     * A value of 0 turns off the accent pass in blend.
     */
    private final int accentColor;
    /**
     * The color that a card must match, after withAlpha(…, 255), before apply will blend it.
     */
    public final int threshold;
    /**
     * Display density; elevation is divided by it, so the ratio follows density-independent units.
     */
    private final float scale;

    static {
        keyOffset = 68;
        byteKey = new byte[] {};
        lengthBase = 26;
        // Runs inside the static initializer, so longKey and charKey are set before any instance
        // can reach decodeChars.
        initKeys();
        blendFactor = (int) Math.round(5.1000000000000005);
    }

    /**
     * Reads the enabled flag and three colors from theme attributes, falling back to false and 0
     * when an attribute is missing.
     */
    public ElevationOverlay(Context context) {
        this(
                ThemeAttributes.Booleans.resolve(context, 2130968959, false),
                ThemeColors.getColor(context, 2130968958, 0),
                ThemeColors.getColor(context, 2130968957, 0),
                ThemeColors.getColor(context, 2130968833, 0),
                context.getResources().getDisplayMetrics().density
        );
    }

    private ElevationOverlay(boolean enabled, int baseColor, int accentColor, int threshold, float scale) {
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.accentColor = accentColor;
        this.threshold = threshold;
        this.scale = scale;
    }

    public final int apply(int cardColor, float elevation) {
        // Because the card color goes through withAlpha(…, 255) first, its own alpha plays no part
        // in the match.
        if (enabled && ColorBlend.withAlpha(cardColor, 255) == threshold) {
            return blend(cardColor, elevation);
        }

        return cardColor;
    }

    public final int blend(int cardColor, float elevation) {
        // The ratio scales the base color's alpha: a ratio of 0.08 on an alpha of 255 gives
        // round(20.4) = 20.
        float factor = computeRatio(elevation);
        int cardAlpha = Color.alpha(cardColor);
        int rgb = ColorBlend.withAlpha(cardColor, 255);
        int blended = ColorBlend.withAlpha(baseColor, Math.round(factor * Color.alpha(baseColor)));
        // Layers the faded base color over the card color after withAlpha(…, 255); a ratio of 0
        // gives the base color alpha 0.
        rgb = ColorBlend.composite(blended, rgb);

        if (factor > 0.0f && accentColor != 0) {
            blended = ColorBlend.withAlpha(accentColor, blendFactor);
            rgb = ColorBlend.composite(blended, rgb);
        }

        // Restores the card's original alpha, so a translucent card keeps its translucency after
        // tinting.
        return ColorBlend.withAlpha(rgb, cardAlpha);
    }

    private float computeRatio(float elevation) {
        try {
            verify: {
                Object[] values;
                resolve: {
                    byte fieldKey;
                    // The cached pair is used unless the stored value is -1 or lags the current one by more than 1943.
                    useCache: {
                        // Reads a stored long timestamp from a static field of a class found
                        // through ClassTable.
                        try {
                            Class cacheHolder = (Class) ClassTable.lookup(130
                                    - TextUtils.indexOf("", "", 0, 0), 46 - android.os.Process.getGidForName(""),
                                    (char) (18488 - View.combineMeasuredStates(0, 0)));
                            // fieldKey is assigned before either break out of useCache, so the
                            // refresh path can reuse it at the end to write this same field.
                            fieldKey = (byte) 23;
                            long storedValue = cacheHolder.getField(decodeName(fieldKey,
                                    (byte) (dataBytes[16] + 1), (byte) (dataBytes[14] + 1))).getLong(null);
                            if (storedValue == -1L) {
                                break useCache;
                            }
                            // The platform calls on zero or empty inputs only produce the offset,
                            // key and length passed to decodeChars; the decoded name picks a class
                            // whose no-argument static method returns the current long.
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int offset = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                            char key = (char) (60438 - Color.argb(0, 0, 0, 0));
                            int length = ExpandableListView.getPackedPositionChild(0L) + 23;
                            Object[] name = new Object[1];
                            decodeChars(offset, key, length, name);
                            Class<?> source = Class.forName((String) name[0]);
                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int methodOffset = 22 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                            char methodKey = (char) (AndroidCharacter.getMirror('0') - 48);
                            int methodLength = 15 - Color.green(0);
                            Object[] methodName = new Object[1];
                            decodeChars(methodOffset, methodKey, methodLength, methodName);
                            // With a stored value of 1000, a current value of 3000 gives 2943 <
                            // 3000 and forces a refresh, while 2900 would keep the cached pair.
                            if (storedValue + 1943L < ((Long) source.getDeclaredMethod((String) methodName[0])
                                    .invoke(null)).longValue()) {
                                break useCache;
                            }
                        } catch (Exception e) {
                            // Any reflective failure here becomes a RuntimeException with no cause
                            // attached.
                            throw new RuntimeException();
                        }
                        int classOffset = 130 - TextUtils.indexOf("", "", 0);
                        float complexValue = TypedValue.complexToFloat(0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holder = (Class) ClassTable.lookup(classOffset,
                                (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 47,
                                (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 18488));
                        byte[] data = dataBytes;
                        // Cached path: reads the Object[] pair from a static field and jumps
                        // straight to the comparison below.
                        values = (Object[]) holder.getField(decodeName((byte) data[5], (byte) data[31], (byte) 46)).get(null);
                        break resolve;
                    }
                    int contextOffset = View.MeasureSpec.getMode(0) + 37;
                    char contextKey = (char) Gravity.getAbsoluteGravity(0, 0);
                    int contextLength = Color.alpha(0) + 26;
                    Object[] className = new Object[1];
                    decodeChars(contextOffset, contextKey, contextLength, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int getterOffset = 62 - ExpandableListView.getPackedPositionChild(0L);
                    char getterKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 30767);
                    int getterLength = 18 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    Object[] getterName = new Object[1];
                    decodeChars(getterOffset, getterKey, getterLength, getterName);
                    // Refresh path: a static no-argument method supplies a Context, and its
                    // application context is used. If there is none, the check is skipped and only
                    // the ratio is computed.
                    Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int token;
                    try {
                        Object[] args = {this};
                        byte lengthKey = (byte) (byteKey[5] + 1);
                        byte startKey = (byte) lengthKey;
                        Object[] name = new Object[1];
                        decodeBytes(lengthKey, startKey, (byte) (startKey | 0xe), name);
                        Class<?> tokenSource = Class.forName((String) name[0]);
                        byte methodLengthKey = (byte) (byteKey[5] + 1);
                        byte methodStartKey = (byte) -byteKey[5];
                        byte methodOffset = (byte) byteKey[5];
                        Object[] methodName = new Object[1];
                        decodeBytes(methodLengthKey, methodStartKey, methodOffset, methodName);
                        // Gets an int token by passing this instance to a static method that takes
                        // an Object.
                        token = (Integer) tokenSource.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the invocation wrapper so the target method's own throwable
                        // propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = token;
                        args[0] = context;
                        Class holder = (Class) ClassTable.lookup((ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24) + 130, 47 - TextUtils.getOffsetAfter("", 0),
                                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 18488));
                        byte nameLengthKey = (byte) (dataBytes[14] + 1);
                        byte nameOffset = (byte) dataBytes[14];
                        // A static method taking the Context and the token returns the new
                        // Object[] pair.
                        values = (Object[]) holder.getMethod(decodeName(nameLengthKey, nameOffset, (byte) (nameOffset & 0x25)),
                                Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderOffset = TextUtils.getCapsMode("", 0, 0) + 130;
                    float minVolume = AudioTrack.getMinVolume();
                    Class holder = (Class) ClassTable.lookup(holderOffset,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47,
                            (char) (View.MeasureSpec.getMode(0) + 18488));
                    byte[] data = dataBytes;
                    // Writes the new pair into the same static field that the cached path reads,
                    // named by the same decodeName arguments.
                    holder.getField(decodeName((byte) data[5], (byte) data[31], (byte) 46)).set(null, values);
                    long currentValue;
                    try {
                        int offset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                        char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 60438);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int length = 23 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        Object[] name = new Object[1];
                        decodeChars(offset, key, length, name);
                        Class<?> source = Class.forName((String) name[0]);
                        int methodOffset = 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        char methodKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                        int methodLength = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] methodName = new Object[1];
                        decodeChars(methodOffset, methodKey, methodLength, methodName);
                        // Reads the current long again, to stamp the refreshed pair.
                        currentValue = ((Long) source.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = currentValue;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float complexValue = TypedValue.complexToFloat(0);
                    Class valueHolder = (Class) ClassTable.lookup(131
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 47,
                            (char) (18488 - TextUtils.indexOf("", "", 0)));
                    byte[] moreData = dataBytes;
                    // Saves the timestamp into the field that was read at the top, so later calls
                    // within 1943 units reuse the pair.
                    valueHolder.getField(decodeName(fieldKey, (byte) (moreData[16] + 1), (byte) (moreData[14] + 1)))
                            .set(null, boxedValue);
                }
                // Each entry of the pair is an int array, and only index 0 of each is compared.
                int actual = ((int[]) values[1])[0];
                int expected = ((int[]) values[0])[0];
                // A mismatch between the two values ends in a deliberate crash.
                if (expected != actual) {
                    new MismatchReport(expected, actual, 512);
                    // expected * (expected - 1) is a product of consecutive integers and so is
                    // always even. The index is therefore -1: with expected 3 it is 3 * 2 % 2 - 1
                    // = -1, and the array access throws before the Toast is made.
                    int[] trap = new int[expected];
                    int last = expected - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[expected * last % 2 - 1], 1).show();
                }
            }
            float scaleValue = scale;
            if (!(scaleValue <= 0.0F) && !(elevation <= 0.0F)) {
                // Worked case: elevation 4 and scale 2 give ln(3) * 4.5 + 2 ≈ 6.94, which divided
                // by 100 is about 0.069. Math.min caps the ratio at 1 for very large elevations.
                return Math.min(((float) Math.log1p(elevation / scaleValue) * 4.5F + 2.0F) / 100.0F, 1.0F);
            }
            return 0.0F;
        } catch (Throwable thrown) {
            // Passes any throwable, checked ones included, out unchanged, although computeRatio
            // declares none.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from charKey into out[0].
    private static void decodeChars(int offset, char key, int length, Object[] out) {
        // Character i comes from charKey[offset + i]. It is XORed with a fixed 64-bit mask, then
        // with i times the mask XOR longKey, then with key. Only the low 16 bits survive the char
        // casts, and the result is returned through out[0].
        LoopCounter counter = new LoopCounter();
        long[] mixed = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            mixed[counter.index] = (char) (int) (charKey[counter.index + offset] ^ 0xadd14c9f32c5ac5cL)
                    ^ counter.index * (0xadd14c9f32c5ac5cL ^ longKey) ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) mixed[counter.index];
            counter.index++;
        }
        out[0] = new String(chars);
    }

    // Decodes an obfuscated name from dataBytes.
    private static String decodeName(byte lengthKey, int offset, short startKey) {
        byte[] data = dataBytes;
        // Produces 28 - lengthKey bytes. The first is 119 - startKey, and each later byte k adds
        // data[offset + 4 + k] to byte k - 1, wrapping in the byte cast.
        int length = 28 - lengthKey;
        int value = 119 - startKey;
        int index = offset + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            position = 0;
            value = last + value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // String(bytes, 0) takes the high byte as 0, so each byte maps to a character from
                // 0 to 255.
                return new String(bytes, 0);
            }
            byte next = data[index];
            position++;
            value = next + value;
        }
    }

    // Decodes an obfuscated string from byteKey into out[0].
    private static void decodeBytes(int lengthKey, byte startKey, short offset, Object[] out) {
        // Produces 16 - 2 * lengthKey bytes. The first is 106 - startKey, and each later byte k is
        // byte k - 1 plus byteKey[offset + 4 + k] plus 2.
        int length = 16 - lengthKey * 2;
        int index = offset + 4;
        int value = 106 - startKey;
        byte[] data = byteKey;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            position = -1;
            value = index + last + 2;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + data[index] + 2;
        }
    }

    static void initKeys() {
        // Both keys must be set before decodeChars runs; the static initializer calls this method.
        longKey = -3835129395958924602L;
        charKey = new char[] {};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
