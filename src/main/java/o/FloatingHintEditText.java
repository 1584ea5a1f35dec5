/*
 * An EditText that draws its own underline and a hint label floating above the text, reserving
 * room for both by adding fixed offsets to whatever padding callers set. Construction runs init,
 * which reads colors, sizes and styled padding, applies the padding with offsets, then installs
 * two text watchers and a focus listener that start or reverse two lazily built 0-to-1 animators.
 * onDraw renders from hasError, hintProgress and colorAnimationFraction, fields that package
 * classes such as the watchers can change. setPrimaryColor runs a reflective state check and
 * applies the new color only when that check passes or cannot obtain a Context.
 */
package o;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.qq;

import java.util.ArrayList;
import java.util.List;

public class FloatingHintEditText extends BaseEditText {
    /**
     * Tables, seeds and key used only by the static name decoders further down; kept exactly as
     * given.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED;
    public static final byte[] FIELD_NAME_BYTES;
    public static final int FIELD_NAME_SEED;
    private static byte[] typeNameBytes;
    public static final int TYPE_NAME_SEED;
    private static long charKey;

    static {
        NAME_SEED = 30;
        FIELD_NAME_BYTES = new byte[]{};
        FIELD_NAME_SEED = 198;
        typeNameBytes = new byte[]{};
        TYPE_NAME_SEED = 47;
        charKey = -2685041320848494740L;
    }

    /**
     * Twice underlineOffset, added to the bottom padding so the underline has room below the text;
     * computed once in init.
     */
    private int doubleUnderlineOffset;
    /**
     * Caller-requested bottom padding without the underline room, so setPadding can re-add the
     * offset without stacking it.
     */
    private int bottomPadding;
    /**
     * True while the field holds text; updateHintState and LabelTextWatcher set it so the animator
     * only moves on an empty/non-empty change.
     */
    boolean hasText;
    /**
     * Read by onDraw to pick the error color and the thicker line for the underline and hint;
     * ErrorTextWatcher clears it on the next edit.
     */
    public boolean hasError;
    private ColorStateList textColorStateList;
    /**
     * Optional; each call site checks for null before notifying.
     */
    PdfEditTextListener pdfEditTextListener;
    /**
     * Receives focus changes forwarded by internalFocusListener once init has run; null means
     * nobody is told.
     */
    private View.OnFocusChangeListener userFocusListener;
    /**
     * Left, top and right padding as requested, before the hint offset is added to the top.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private ValueAnimator focusAnimator;
    private ValueAnimator errorAnimator;
    /**
     * hintTextSize plus underlineOffset, added to the top padding to hold the floating label.
     */
    private int hintTopOffset;
    private int hintTextSize;
    private int underlineOffset;
    private int errorColor;
    private int floatingHintColor;
    private String hintText;
    private View.OnFocusChangeListener internalFocusListener;
    private int normalColor;
    private ColorStateList hintColorStateList;
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //Paint for the line

    private final TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG); //Paint for the hint

    /**
     * Ranges 0 to 1; scales the hint alpha and lifts the label by up to underlineOffset in onDraw.
     */
    float hintProgress;
    /**
     * Ranges 0 to 1; raises hint alpha from 26% to full while the field is enabled.
     */
    float colorAnimationFraction;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Built on first use and then reused, so start and reverse always act on one shared 300 ms
     * instance; package-visible for LabelTextWatcher.
     */
    final ValueAnimator getErrorAnimator() {
        if (errorAnimator == null) {
            errorAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            errorAnimator.addUpdateListener(new ErrorAnimatorUpdateListener(this));
        }
        return errorAnimator;
    }

    private void init(final Context context, final AttributeSet attrs, final String hint) {
        // In the layout editor nothing is set up, so the field draws as a plain EditText and keeps
        // the framework focus listener path.
        if (isInEditMode()) {
            return;
        }

        // Sizes and padding must be read before the offsets below are derived, and the offsets
        // before any padding is applied.
        initAttributes(hint);
        readStyledPadding(context, attrs);

        // For example, hintTextSize 12 and underlineOffset 8 give 20 extra pixels on top and 16 at
        // the bottom.
        hintTopOffset = hintTextSize + underlineOffset;
        doubleUnderlineOffset = underlineOffset * 2;

        // Passes the raw stored padding plus offsets to super, so the stored fields stay free of
        // the offsets; onDraw relies on getPaddingBottom including doubleUnderlineOffset.
        super.setPadding(paddingLeft, paddingTop + hintTopOffset, paddingRight,
            bottomPadding + doubleUnderlineOffset);

        // Runs before the watchers are added, so re-setting existing text here does not start the
        // animator.
        updateHintState();

        // Both watchers see every edit; one handles the error flag, the other the empty/non-empty
        // change.
        addTextChangedListener(new ErrorTextWatcher(this));
        addTextChangedListener(new LabelTextWatcher(this));

        // Gaining focus plays the focus animator forward; losing it reverses from the current
        // value, then the change is passed on to the caller's listener.
        internalFocusListener = (final View view, final boolean hasFocus) -> {
            if (hasFocus) {
                getFocusAnimator().start();
            } else {
                getFocusAnimator().reverse();
            }

            if (userFocusListener != null) {
                userFocusListener.onFocusChange(view, hasFocus);
            }
        };
        // Calls super because this class's override would, now that internalFocusListener is set,
        // only store the listener instead of installing it.
        super.setOnFocusChangeListener(internalFocusListener);
    }

    private void updateHintState() {
        // With text already present, the text is re-set with the cursor moved to its end and the
        // label is marked fully floated without animating.
        if (!TextUtils.isEmpty(getText())) {
            setHintTextColor(hintColorStateList);
            setText(getText());
            setSelection(getText().length());
            hintProgress = 1f;
            hasText = true;
        } else {
            setHintTextColor(hintColorStateList);
        }

        // Text color is applied in both branches, after the hint color.
        setTextColor(textColorStateList);
    }

    private ValueAnimator getFocusAnimator() {
        // Created lazily like the error animator; both run 0 to 1 over 300 ms.
        if (focusAnimator == null) {
            focusAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            focusAnimator.addUpdateListener(new FocusAnimatorUpdateListener(this));
        }

        return focusAnimator;
    }

    /**
     * Stores the color used for the underline and builds a text color list with the same color for
     * the enabled state and every other state, so disabling the field leaves text color unchanged.
     */
    private void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        final int[][] states = {
                {android.R.attr.state_enabled},
                EMPTY_STATE_SET
        };
        final int[] colors = {normalColor, normalColor};
        textColorStateList = new ColorStateList(states, colors);
    }

    /**
     * Only builds the list; callers apply it with setHintTextColor.
     */
    private void setHintColorStates(int normalColor) {
        final int[][] states = {
                {android.R.attr.state_enabled},
                EMPTY_STATE_SET
        };
        final int[] colors = {normalColor, normalColor};
        hintColorStateList = new ColorStateList(states, colors);
    }

    private void initAttributes(final String hint) {
        // Removing the background leaves the drawn underline as the only line under the text.
        ViewCompat.setBackground(this, null);
        final Resources resources = getResources();
        underlineOffset = resources.getDimensionPixelSize(2131165790);
        errorColor = ColorResolver.getColor(getContext(), 2131099938);
        floatingHintColor = ColorResolver.getColor(getContext(), 2131099943);
        // A null hint becomes empty, which makes onDraw skip the label.
        hintText = hint == null ? "" : hint;
        hintTextSize = resources.getDimensionPixelSize(2131165791);
        setNormalColor(ColorResolver.getColor(getContext(), 2131099923));
        setHintColorStates(ColorResolver.getColor(getContext(), 2131099939));

        if (!isInEditMode()) {
            // The label paint and the text share the default typeface; skipped in the layout
            // editor.
            hintPaint.setTypeface(Typeface.DEFAULT);
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // The superclass handles the key first; the listener is only notified and cannot change
        // the returned result.
        final boolean result = super.onKeyPreIme(keyCode, event);
        if (pdfEditTextListener != null) {
            pdfEditTextListener.onKeyPreIme(event);
        }

        return result;
    }

    /**
     * Sets the color when an error occurred
     *
     * @param errorColor the color associated with this error
     */
    public void setErrorColor(@ColorInt final int errorColor) {
        // Takes effect at the next draw; postInvalidate may be called from any thread.
        this.errorColor = errorColor;
        postInvalidate();
    }

    /**
     * Sets the color for the floating hint
     *
     * @param floatingHintColor the floating hint color
     */
    public void setFloatingHintColor(@ColorInt final int floatingHintColor) {
        this.floatingHintColor = floatingHintColor;
        postInvalidate();
    }

    /**
     * Sets the color for the hint
     *
     * @param hintColor the hint color
     */
    public void setHintColor(@ColorInt final int hintColor) {
        // Also applies the list to the platform hint text, which the builder alone does not do.
        setHintColorStates(hintColor);
        setHintTextColor(hintColorStateList);

        postInvalidate();
    }

    /**
     * Sets an OnFocusChangeListener
     *
     * @param onFocusChangeListener a class implementing OnFocusChangeListener to do the focus events
     */
    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener onFocusChangeListener) {
        // Once the internal listener is installed, the user's listener is stored and
        // the internal one forwards focus changes to it.
        if (internalFocusListener == null) {
            // Taken only while no internal listener exists, for example when init returned early
            // in the layout editor.
            super.setOnFocusChangeListener(onFocusChangeListener);
        } else {
            userFocusListener = onFocusChangeListener;
        }
    }

    @Override
    public final void setPadding(final int left, final int top, final int right, final int bottom) {
        paddingTop = top;
        bottomPadding = bottom;
        paddingLeft = left;
        paddingRight = right;
        super.setPadding(paddingLeft, paddingTop + hintTopOffset, paddingRight, bottomPadding + doubleUnderlineOffset);
    }

    /**
     * Sets {@link PdfEditTextListener}
     *
     * @param pdfEditTextListener {@link PdfEditTextListener}
     */
    public void setPdfEditTextListener(final PdfEditTextListener pdfEditTextListener) {
        // Passing null stops both notifications.
        this.pdfEditTextListener = pdfEditTextListener;
    }

    /**
     * Change color of elements
     *
     * @param color new color to use
     */
    public void setPrimaryColor(final int color) {
        // Checked Throwables from the reflective steps reach the outer catch and leave through
        // rethrow without wrapping.
        try {
            Object[] checkState;
            // The check state is cached in a registry class and rebuilt when it is missing or stale.
            loaded: {
                reload: {
                    try {
                        Class cacheClass = (Class) ClassRegistry.lookup(177 - Color.argb(0, 0, 0, 0),
                                32 - (android.os.Process.myTid() >> 22),
                                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 14853));
                        byte nameIndex = FIELD_NAME_BYTES[14];
                        byte nameLength = (byte) -nameIndex;
                        // Reads a stored static long; -1 forces a rebuild.
                        long timestamp = cacheClass.getField(decodeFieldName(nameIndex, nameLength, (byte) (nameLength - 1))).getLong(null);
                        if (timestamp == -1L) {
                            break reload;
                        }
                        char[] timeClassChars = {};
                        int timeClassOffset = View.getDefaultSize(0, 0);
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassChars, timeClassOffset, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] timeMethodChars = {};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int timeMethodOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodChars, timeMethodOffset, timeMethodName);
                        // Rebuilds when the stored value plus 1868 is below the value returned by
                        // the reflectively called method; otherwise the cached array is reused.
                        if (timestamp + 1868L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflective failure becomes an unchecked RuntimeException with no
                        // cause attached.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassRegistry.lookup((ViewConfiguration.getDoubleTapTimeout() >> 16) + 177,
                            31 - android.os.Process.getGidForName(""),
                            (char) (android.os.Process.getGidForName("") + 14854));
                    byte[] fieldNames = FIELD_NAME_BYTES;
                    // Fresh enough: the cached array is read from a static field and the rebuild
                    // is skipped.
                    checkState = (Object[]) cacheClass.getField(decodeFieldName(fieldNames[31], (byte) (fieldNames[14] + 1), (byte) -fieldNames[14])).get(null);
                    break loaded;
                }
                char[] providerClassChars = {};
                int providerClassOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                Object[] providerClassName = new Object[1];
                decodeChars(providerClassChars, providerClassOffset, providerClassName);
                Class<?> providerClass = Class.forName((String) providerClassName[0]);
                char[] providerMethodChars = {};
                int providerMethodOffset = View.resolveSizeAndState(0, 0, 0);
                Object[] providerMethodName = new Object[1];
                decodeChars(providerMethodChars, providerMethodOffset, providerMethodName);
                // Obtains a Context from a no-argument static method and narrows it to the
                // application context.
                Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the color is applied directly and the check is skipped.
                if (context == null) {
                    setNormalColor(color);
                    postInvalidate();
                    return;
                }
                try {
                    // Arguments go in the order context, color, 4, matching the parameter types
                    // built below: the class named by decodeTypeName, then int, int.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = color;
                    checkArgs[0] = context;
                    byte classNameIndex = NAME_BYTES[35];
                    byte classNameLength = NAME_BYTES[96];
                    Class<?> checkClass = Class.forName(decodeName(classNameIndex, classNameLength, classNameLength));
                    byte methodNameIndex = NAME_BYTES[96];
                    byte methodNameLength = NAME_BYTES[35];
                    String checkMethodName = decodeName(methodNameIndex, methodNameLength, methodNameLength);
                    Class[] parameterTypes = new Class[3];
                    Object[] contextTypeName = new Object[1];
                    decodeTypeName(contextTypeName);
                    parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkState = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class storeClass = (Class) ClassRegistry.lookup(View.getDefaultSize(0, 0) + 177,
                        Gravity.getAbsoluteGravity(0, 0) + 32,
                        (char) (14853 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                byte[] fieldNames = FIELD_NAME_BYTES;
                // The rebuilt array is stored back so later calls can reuse it.
                storeClass.getField(decodeFieldName(fieldNames[31], (byte) (fieldNames[14] + 1), (byte) -fieldNames[14])).set(null, checkState);
                long now;
                try {
                    char[] timeClassChars = {};
                    int timeClassOffset = View.MeasureSpec.getMode(0);
                    Object[] timeClassName = new Object[1];
                    decodeChars(timeClassChars, timeClassOffset, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    char[] timeMethodChars = {};
                    int timeMethodOffset = android.os.Process.myPid() >> 22;
                    Object[] timeMethodName = new Object[1];
                    decodeChars(timeMethodChars, timeMethodOffset, timeMethodName);
                    // The current value from the reflectively called method is read again.
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampClass = (Class) ClassRegistry.lookup(ExpandableListView.getPackedPositionChild(0L)
                        + 178, 32 - Drawable.resolveOpacity(0, 0), (char) (14901 - AndroidCharacter.getMirror('0')));
                byte nameIndex = FIELD_NAME_BYTES[14];
                byte nameLength = (byte) -nameIndex;
                // Stored as the new timestamp, so a following call within the window reads the
                // cached array.
                timestampClass.getField(decodeFieldName(nameIndex, nameLength, (byte) (nameLength - 1))).set(null, timestamp);
            }
            // The check compares the first int of element 0 with the first int of element 1 of the
            // array.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] invokeArgs = {checkState};
                    int registryIndex = (byte) KeyEvent.getModifierMetaStateMask() + 1448;
                    int registryLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25;
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Each of the two reflective calls receives the state array as its only
                    // argument.
                    firstResult = ((Class) ClassRegistry.lookup(registryIndex, registryLength,
                            (char) (1 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] invokeArgs = {checkState};
                    int registryIndex = 1447 - View.getDefaultSize(0, 0);
                    int registryLength = -16777191 - Color.rgb(0, 0, 0);
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    secondResult = ((Class) ClassRegistry.lookup(registryIndex, registryLength,
                            (char) (1 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1))))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // The divisor is always zero, so a mismatch ends in an ArithmeticException.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached after a passing comparison, whether the array was cached or rebuilt.
            setNormalColor(color);
            postInvalidate();
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Because paddingBottom includes doubleUnderlineOffset, the line sits underlineOffset
        // below the text area; adding scrollY keeps it in place while content scrolls. Height 100,
        // paddingBottom 26 and underlineOffset 8 give top 82.
        final int top = getScrollY() + getHeight() - getPaddingBottom() + underlineOffset;

        final int height;
        // Error takes precedence over focus; error and enabled-with-focus pass 2 to qq.a for the
        // line height, every other state passes 1.
        if (hasError) {
            underlinePaint.setColor(errorColor);
            height = qq.a(getContext(), 2);
        } else if (isEnabled() && hasFocus()) {
            underlinePaint.setColor(normalColor);
            height = qq.a(getContext(), 2);
        } else {
            underlinePaint.setColor(normalColor);
            height = qq.a(getContext(), 1);
        }

        //Paint the line
        canvas.drawRect(getScrollX(), top, getScrollX() + getWidth(), top + height, underlinePaint);

        //Paint the text above the EditView.
        if (!TextUtils.isEmpty(hintText)) {
            hintPaint.setTextSize(hintTextSize);

            if (hasError) {
                // The evaluator blends between two identical colors, so the result is that color
                // for any fraction; the fade comes from alpha alone.
                hintPaint.setColor((int) argbEvaluator.evaluate(colorAnimationFraction * (isEnabled() ? 1 : 0), errorColor, errorColor));
            } else {
                hintPaint.setColor((int) argbEvaluator.evaluate(colorAnimationFraction * (isEnabled() ? 1 : 0), floatingHintColor, floatingHintColor));
            }
            // With paddingTop 10, hintTextSize 12 and underlineOffset 8, the baseline is 30 at
            // hintProgress 0 and 22 at 1.
            final int translatedY = (int) (paddingTop + hintTextSize + underlineOffset - underlineOffset * hintProgress + getScrollY());
            // At full hintProgress the alpha is about 66 when disabled or unfocused-fraction 0,
            // and 255 when enabled with fraction 1; at hintProgress 0 the label is invisible.
            final int alpha = (int) ((0.74f * colorAnimationFraction * (isEnabled() ? 1 : 0) + 0.26f) * (hintProgress * 255));
            hintPaint.setAlpha(alpha);
            // Drawn at scrollX so the label stays at the left edge while the text scrolls.
            canvas.drawText(hintText, getScrollX(), translatedY, hintPaint);
        }

        // The superclass draws the text last, on top of the underline and label.
        super.onDraw(canvas);
    }

    private void readStyledPadding(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        //Reading style
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom
        });

        // Indices follow the order of the attribute array above; the general padding is the
        // default for each side left unset.
        final int padding = typedArray.getDimensionPixelSize(0, 0);
        paddingLeft = typedArray.getDimensionPixelSize(1, padding);
        paddingTop = typedArray.getDimensionPixelSize(2, padding);
        paddingRight = typedArray.getDimensionPixelSize(3, padding);
        bottomPadding = typedArray.getDimensionPixelSize(4, padding);

        // The TypedArray must be released after reading and not used afterwards.
        typedArray.recycle();
    }

    // Decodes an encrypted char array into a string stored in result[0].
    public static void decodeChars(char[] chars, int offset, Object[] result) {
        CharDecoder decoder = new CharDecoder();
        // The key is charKey mixed with a constant; the first four decoded chars act as a rolling
        // mask and are dropped from the result.
        char[] decoded = CharDecoder.decode(charKey ^ 0xec4fdb7bc66f9028L, chars, offset);
        decoder.index = 4;
        while (decoder.index < decoded.length) {
            decoder.position = decoder.index - 4;
            // Each char from index 4 on is XORed with one of the first four chars and with its
            // offset from index 4 times the key.
            decoded[decoder.index] = (char) (int) (decoded[decoder.index]
                    ^ decoded[decoder.index % 4]
                    ^ decoder.position * (charKey ^ 0xec4fdb7bc66f9028L));
            decoder.index++;
        }
        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    // Builds a field name from the running sums over FIELD_NAME_BYTES.
    private static String decodeFieldName(int start, byte length, byte seed) {
        byte[] data = FIELD_NAME_BYTES;
        // Output length is length*8+20; the first byte is 82 - seed*9 and each later byte adds the
        // next table entry, read from index start+5 on.
        int size = length * 8 + 20;
        int position = start + 4;
        int value = 82 - seed * 9;
        byte[] out = new byte[size];
        int count;
        if (data == null) {
            count = 0;
            value = size + value;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            out[count] = (byte) value;
            if (++count == size) {
                // The String(byte[], int) constructor turns each byte into a char with high byte
                // 0.
                return new String(out, 0);
            }
            value = data[position] + value;
        }
    }

    // Builds a class or method name from the running differences over NAME_BYTES.
    private static String decodeName(int seed, short start, byte length) {
        // Output length is length*38+31; each later byte subtracts the next table entry and adds
        // 3, reading from index 72 - start*68.
        int value = 99 - seed * 34;
        int position = 71 - start * 68;
        int size = length * 38 + 31;
        byte[] data = NAME_BYTES;
        byte[] out = new byte[size];
        int count;
        if (data == null) {
            value = value + -position + 3;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            out[count] = (byte) value;
            count++;
            position++;
            if (count == size) {
                return new String(out, 0);
            }
            value = value + -data[position] + 3;
        }
    }

    // Builds the 23-character parameter type name into result[0].
    private static void decodeTypeName(Object[] result) {
        byte[] data = FloatingHintEditText.typeNameBytes;
        byte[] out = new byte[23];
        int position = 4;
        int count;
        int value;
        if (data == null) {
            count = -1;
            position++;
            value = 4 + 22 - 8;
        } else {
            // Each of the 23 bytes after the first adds the next table entry minus 8, reading from
            // index 4.
            value = 97;
            position = 4;
            count = -1;
        }
        while (true) {
            count++;
            out[count] = (byte) value;
            if (count == 22) {
                result[0] = new String(out, 0);
                return;
            }
            byte next = data[position];
            position++;
            value = value + next - 8;
        }
    }

    /**
     * Type erasure lets any Throwable, checked or not, be thrown without being declared; the
     * return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Callback Ifaces

    public interface PdfEditTextListener {
        void onErrorCleared();

        void onKeyPreIme(final KeyEvent keyEvent);
    }

    /**
     * Constructors without a hint get an empty label and no floating text; those without an
     * AttributeSet give init no XML padding values.
     */
    public FloatingHintEditText(final Context context) {
        super(context);
        init(context, null, null);
    }

    public FloatingHintEditText(final Context context, String hint) {
        super(context);
        init(context, null, hint);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, null);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs, String hint) {
        super(context, attrs);
        init(context, attrs, hint);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, null);
    }

    public FloatingHintEditText(final Context context, final AttributeSet attrs, final int defStyle, String hint) {
        super(context, attrs, defStyle);
        init(context, attrs, hint);
    }
}
