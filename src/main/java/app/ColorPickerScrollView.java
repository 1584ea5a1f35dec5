/*
 * A ScrollView that wraps one child view, built from a copy of the given colour list, and meets
 * the inspector's colour-picker view contract. getView hands back the scroll view itself, the
 * height queries come from its own and the child's measurements, and pick callbacks reach the
 * listener through a PayloadDecoration wrapper. The controller and visibility callbacks are empty
 * and getState returns null. setState ignores its argument and runs a reflective routine that
 * reuses or refetches a cached pair of values, stamps them, and throws when their first entries
 * differ; the static decoders build the names it looks up.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

import o.IndexHolder;
import o.InspectorController;
import o.PayloadDecoration;

public final class ColorPickerScrollView extends ScrollView implements ColorPickerInspectorView.ColorPickerView {
    /**
     * Byte table walked by decodeStringFromD; setState also reads its entries 20 and 38 as seeds
     * for that decoder.
     */
    public static final byte[] dataBytes = {};
    public static final int seedA = 46;
    /**
     * Byte table walked by decodeStringFromA; in setState entry 14 seeds the stamp field name, and
     * that entry minus one seeds the values field name.
     */
    public static final byte[] dataKeyBytes = {};
    public static final int seedB = 109;
    /**
     * Byte table walked by decodeStringFromC; setState takes that decoder's seeds from entries 9,
     * 25, 31 and 32.
     */
    private static byte[] keyBytes = {};
    public static final int seedC = 83;
    /**
     * Char table sliced by decodeStringIntoArray, which masks every char before using it.
     */
    private static char[] charData = {};
    /**
     * Private copy of the constructor's list, so later edits to the caller's list change neither
     * the child nor getMinimumHeight.
     */
    private final List<Integer> colors;
    /**
     * The only child, added in the constructor; the maximum height, the selection indicator and
     * the pick listener all delegate to it.
     */
    private a colorPicker;

    /**
     * Returns the scroll view itself, so the inspector places the scrolling container with the
     * child inside it.
     */
    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void bindController(InspectorController controller) {
    }

    @Override
    public final void unbindController() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    /**
     * No state is saved; setState below does not read its argument either.
     */
    @Override
    public final Parcelable getState() {
        return null;
    }

    @Override
    public final void setState(Parcelable state) {
        // Loads the stored values by reflection, reloading them when none are stored or the stored
        // stamp is outdated, then compares two of them.
        try {
            // Filled by one of two paths: the cached array read at the end of the reload block, or
            // a freshly loaded array that is also written back to the cache.
            Object[] values;
            // break loaded jumps past the refetch straight to the comparison; break reload skips
            // only the cache read and falls into the refetch code.
            loaded: {
                reload: {
                    try {
                        int classId = 176 - TextUtils.lastIndexOf("", '0', 0);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class<?> stampHolder = (Class<?>) ClassResolver.resolve(classId,
                                32 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                (char) (14853 - ExpandableListView.getPackedPositionType(0L)));
                        byte stampKey = dataKeyBytes[14];
                        // The stamp is a static long field read with a null receiver; -1 means
                        // nothing has been stored yet, so the values must be fetched.
                        long storedStamp = stampHolder.getField(decodeStringFromA(stampKey, stampKey, stampKey)).getLong(null);
                        if (storedStamp == -1L) {
                            break reload;
                        }
                        int[] classParams = {};
                        byte[] classFlags = {};
                        Object[] className = new Object[1];
                        decodeStringIntoArray(classParams, classFlags, true, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        decodeStringIntoArray(methodParams, methodFlags, false, methodName);
                        // The cache is stale once the reflected method returns more than 1892
                        // beyond the stored stamp: stored 1000 and current 2893 gives 2892 < 2893,
                        // so it reloads, while current 2892 keeps the cache.
                        if (storedStamp + 1892L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classId = 177 - KeyEvent.keyCodeFromString("");
                    int classSize = 32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> valuesHolder = (Class<?>) ClassResolver.resolve(classId, classSize,
                            (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 14852));
                    byte valuesKey = (byte) (dataKeyBytes[14] - 1);
                    // Cache still valid: reuse the Object[] held in a static field and skip the
                    // loader entirely.
                    values = (Object[]) valuesHolder.getField(decodeStringFromA(valuesKey, valuesKey, valuesKey)).get(null);
                    break loaded;
                }
                int[] classParams = {};
                byte[] classFlags = {};
                Object[] className = new Object[1];
                decodeStringIntoArray(classParams, classFlags, false, className);
                Class<?> contextOwner = Class.forName((String) className[0]);
                int[] methodParams = {};
                byte[] methodFlags = {};
                Object[] methodName = new Object[1];
                decodeStringIntoArray(methodParams, methodFlags, false, methodName);
                // A reflected static no-arg method must supply a Context; it is narrowed to the
                // application context, and if none is available setState returns quietly without
                // loading or comparing.
                Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return;
                }
                int computed;
                try {
                    Object[] arguments = {this};
                    byte helperKey = keyBytes[25];
                    Object[] helperName = new Object[1];
                    decodeStringFromC(helperKey, helperKey, helperKey, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte indexSeed = (byte) -keyBytes[31];
                    byte lengthSeed = keyBytes[25];
                    byte valueSeed = keyBytes[9];
                    Object[] helperMethod = new Object[1];
                    decodeStringFromC(indexSeed, lengthSeed, valueSeed, helperMethod);
                    // A static helper taking one Object is called with this view and must return
                    // an Integer, which becomes the loader's second argument.
                    computed = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps a callee's exception in InvocationTargetException, so its
                    // cause is rethrown to surface the callee's own exception; other failures are
                    // rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The loader is called as (Context, int, int) with the application context,
                    // the computed integer and the constant 4, and must return an Object[].
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = computed;
                    arguments[0] = context;
                    byte classSeed = dataBytes[38];
                    Class<?> loaderClass = Class.forName(decodeStringFromD(classSeed, classSeed, dataBytes[20]));
                    byte methodSeed = dataBytes[20];
                    String loaderMethod = decodeStringFromD(methodSeed, methodSeed, dataBytes[38]);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte lengthSeed = keyBytes[9];
                    byte valueSeed = (byte) -keyBytes[32];
                    Object[] parameterName = new Object[1];
                    decodeStringFromC((byte) 37, lengthSeed, valueSeed, parameterName);
                    // The first parameter type is resolved by name at run time, while the other
                    // two are primitive ints to match the boxed arguments.
                    parameterTypes[0] = Class.forName((String) parameterName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class<?> valuesHolder = (Class<?>) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 177,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 33,
                        (char) (TextUtils.getOffsetBefore("", 0) + 14853));
                byte valuesKey = (byte) (dataKeyBytes[14] - 1);
                // Stores the fresh array in the same static field the cache path reads, so later
                // calls within the window skip the loader.
                valuesHolder.getField(decodeStringFromA(valuesKey, valuesKey, valuesKey)).set(null, values);
                long currentStamp;
                try {
                    int[] stampClassParams = {};
                    byte[] stampClassFlags = {};
                    Object[] stampClassName = new Object[1];
                    decodeStringIntoArray(stampClassParams, stampClassFlags, true, stampClassName);
                    Class<?> sourceClass = Class.forName((String) stampClassName[0]);
                    int[] stampMethodParams = {};
                    byte[] stampMethodFlags = {};
                    Object[] stampMethodName = new Object[1];
                    decodeStringIntoArray(stampMethodParams, stampMethodFlags, false, stampMethodName);
                    // The stamp is taken after loading and written to the stamp field, so the
                    // staleness window counts from this reload.
                    currentStamp = ((Long) sourceClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = currentStamp;
                int classId = (ViewConfiguration.getTapTimeout() >> 16) + 177;
                float maxVolume = AudioTrack.getMaxVolume();
                Class<?> stampHolder = (Class<?>) ClassResolver.resolve(classId,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 31,
                        (char) (ExpandableListView.getPackedPositionType(0L) + 14853));
                byte stampKey = dataKeyBytes[14];
                stampHolder.getField(decodeStringFromA(stampKey, stampKey, stampKey)).set(null, boxedStamp);
            }
            // Both entries must be int arrays; only their first elements are compared, and nothing
            // further happens when they match.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch two static methods on a resolved class are each given the whole
                // values array, and their results are collected here before the final step.
                List<Object> list = new ArrayList<>();
                Object first;
                try {
                    Object[] arguments = {values};
                    first = ((Class<?>) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 1447,
                            25 - TextUtils.indexOf("", ""), (char) TextUtils.indexOf("", "", 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] arguments = {values};
                    second = ((Class<?>) ClassResolver.resolve(1446 - TextUtils.lastIndexOf("", '0'),
                            Color.red(0) + 25, (char) ExpandableListView.getPackedPositionGroup(0L)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // (actual - 1) * actual is always even, so this divides by zero.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves setState unchanged through sneakyThrow
            // even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        // Calls this class's getMinimumHeight override, so the colour-count rule there applies.
        return getMinimumHeight();
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        // The child's measured height is 0 until the child has been measured, so this only means
        // something after a layout pass.
        return colorPicker.getMeasuredHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        // The scroll view's own measured height, likewise 0 before the first measure.
        return getMeasuredHeight();
    }

    public ColorPickerScrollView(Context context, List<Integer> colors, int initialSelectedColor) {
        super(context);
        ik.a((Object) colors, "colors");
        this.colors = new ArrayList<>(colors);
        this.colorPicker = new a(context, this.colors, false);
        this.colorPicker.setShowSelectionIndicator(true);
        this.colorPicker.b(initialSelectedColor);
        // ScrollView accepts only one direct child, so this is the sole addView; the child fills
        // the scroll view in both directions.
        addView(this.colorPicker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final int getMinimumHeight() {
        // Math.min mixes float and double and the int cast truncates, so the factor is 0 or 1: 4
        // colours give 0.8, which truncates to 0 and a minimum height of 0; 5 colours give 1.0; 10
        // colours give 2.0, capped at 1.5 and truncated to 1.
        return (this.colorPicker.a(getMeasuredWidth()) + 10) * ((int) Math.min(((float) this.colors.size()) / 5.0f, 1.5));
    }

    @Override
    public final void setOnColorPickedListener(ColorPickerInspectorView.OnColorPickedListener listener) {
        // A null listener clears the child's listener instead of wrapping null; otherwise the
        // listener is wrapped together with this view.
        if (listener != null) {
            this.colorPicker.setOnColorPickedListener(new PayloadDecoration(this, listener));
        } else {
            this.colorPicker.setOnColorPickedListener(null);
        }
    }

    public final void setShowSelectionIndicator(boolean showSelectionIndicator) {
        // Delegates to the child; the constructor already turned the indicator on.
        this.colorPicker.setShowSelectionIndicator(showSelectionIndicator);
    }

    // Decodes a slice of charData described by params (offset, length, shift, rotation).
    private static void decodeStringIntoArray(final int[] params, final byte[] flags, final boolean reverse, final Object[] out) {
        // counter.index serves as the loop index of every pass below.
        final IndexHolder counter = new IndexHolder();
        final int offset = params[0];
        final int length = params[1];
        final int shift = params[2];
        final int rotation = params[3];
        char[] source = charData;
        if (source != null) {
            final char[] unmasked = new char[source.length];
            for (int i = 0; i < unmasked.length; ++i) {
                // Each char is XORed with a long constant and cast back to char, so only the low
                // 16 bits of the constant take effect.
                unmasked[i] = (char)((long)source[i] ^ 0x4977ACBAE99D644CL);
            }
            source = unmasked;
        }
        final char[] copied = new char[length];
        // Takes length chars starting at offset; the range must lie inside the table or arraycopy
        // throws.
        System.arraycopy(source, offset, copied, 0, length);
        char[] decoded;
        if (flags != null) {
            decoded = new char[length];
            counter.index = 0;
            char previous = '\0';
            while (counter.index < length) {
                if (flags[counter.index] == 1) {
                    // With flags present, each output char is twice the input char plus its flag
                    // bit minus the previous output char, so each char depends on the one decoded
                    // before it, starting from zero.
                    decoded[counter.index] = (char)((copied[counter.index] << 1) + 1 - previous);
                }
                else {
                    decoded[counter.index] = (char)((copied[counter.index] << 1) - previous);
                }
                previous = decoded[counter.index];
                ++counter.index;
            }
        }
        else {
            decoded = copied;
        }
        char[] rotated = decoded;
        if (rotation > 0) {
            final char[] buffer = new char[length];
            System.arraycopy(decoded, 0, buffer, 0, length);
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab";
            // rotation must not exceed length.
            System.arraycopy(buffer, 0, decoded, length - rotation, rotation);
            System.arraycopy(buffer, rotation, decoded, 0, length - rotation);
            rotated = decoded;
        }
        char[] ordered = rotated;
        if (reverse) {
            final char[] reversed = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                // Reversal runs after rotation, and the order matters because the two steps do not
                // commute.
                reversed[counter.index] = rotated[length - counter.index - 1];
                ++counter.index;
            }
            ordered = reversed;
        }
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                // Subtracts params[2], the same value as shift, from every char.
                ordered[counter.index] -= (char)params[2];
                ++counter.index;
            }
        }
        out[0] = new String(ordered);
    }

    /**
     * The first byte is 9*valueSeed+73, and each later byte is the previous one minus the next
     * table byte, read from index 31-27*indexSeed; the length is 8*lengthSeed+20. With all seeds 0
     * the result has 20 chars and reads table entries 31 to 49. String(byte[], 0) maps each byte
     * to the char of its unsigned value.
     */
    private static String decodeStringFromA(final byte lengthSeed, final short valueSeed, final short indexSeed) {
        int value = valueSeed * 9 + 73;
        final int length = lengthSeed * 8 + 20;
        int index = 31 - indexSeed * 27;
        final byte[] source = dataKeyBytes;
        final byte[] result = new byte[length];
        int position = 0;
        if (source == null) {
            index++;
            value = length - value;
        }
        while (true) {
            result[position] = (byte) value;
            if (++position == length) {
                return new String(result, 0);
            }
            final byte delta = source[index];
            index++;
            value -= delta;
        }
    }

    /**
     * Works like decodeStringFromA, but each step adds the table byte and subtracts 5, starting at
     * index 56-52*indexSeed, and reads length minus one bytes. The length is 53-22*lengthSeed, so
     * lengthSeed 2 gives 9 chars and lengthSeed 3 gives a negative array size.
     */
    private static String decodeStringFromD(final short indexSeed, final int valueSeed, final int lengthSeed) {
        final byte[] source = dataBytes;
        int value = valueSeed * 34 + 65;
        final int length = 53 - lengthSeed * 22;
        int index = 56 - indexSeed * 52;
        final byte[] result = new byte[length];
        final int last = length - 1;
        int position = 0;
        if (source == null) {
            value = value + index - 5;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            final byte delta = source[index];
            position++;
            index++;
            value = value + delta - 5;
        }
    }

    /**
     * Each step subtracts the table byte and 4. Because index is bumped before each write, the
     * first byte read is at 41-indexSeed, so the seed 37 used in setState starts at entry 4. The
     * length is 7*lengthSeed+16.
     */
    private static void decodeStringFromC(final byte indexSeed, final short lengthSeed, final byte valueSeed, final Object[] out) {
        int value = 106 - valueSeed;
        final byte[] source = keyBytes;
        int index = 40 - indexSeed;
        final int length = lengthSeed * 7 + 16;
        final byte[] result = new byte[length];
        final int last = length - 1;
        int position = 0;
        if (source == null) {
            value = index - last - 4;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value - source[index] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the throwable is rethrown unchanged whatever
        // its type; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
