/*
 * Hosts a submenu ContextualToolbarMenuView inside a scroll container chosen by the toolbar
 * position: a HorizontalScrollView for TOP, a vertical ScrollView otherwise. onMeasure creates the
 * active container lazily, detaches the other one, moves the menu into it and sizes it, asking the
 * menu for a fitting length when the spec is AT_MOST and the menu prefers more room. onLayout
 * places that single container at the origin. The background is a GradientDrawable whose rounded
 * corners face away from the docking edge. loadMenuItems wraps the menu's items in a
 * MenuItemsResult, but first runs a reflective check whose values are cached in static fields and
 * whose names come from the static string decoders.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Its own child is only ever the active scroll container. menuView is created once in the
 * constructor and is moved between the two containers as the position changes.
 */
public final class SingleItemDataWriter extends ViewGroup {
    public static final byte[] encodedBytesD;
    public static final int encodedKeyE;
    public static final byte[] encodedBytesA;
    public static final int encodedKeyB;
    private static byte encodedBytesC[];
    public static final int encodedKeyC;
    /**
     * encodedCharKey, encodedLongKey and encodedIntKey are each XORed with the same 64-bit
     * constant inside decryptChars, and the three results are mixed into every decoded char.
     */
    private static char encodedCharKey;
    private static long encodedLongKey;
    private static int encodedIntKey;

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, is thrown as it is
     * and the call site needs no throws clause. The RuntimeException return type lets callers
     * write throw rethrow(t), so the compiler sees that path end.
     */
    private static<T extends Throwable> RuntimeException rethrow(Throwable r) throws T {
        throw (T) r;
    }

    // Decodes a string from the given char arrays into out[0].
    private static void decryptChars(char input[], char keyInit[], char stateInit[], char seed, int offset, Object[] out) {
        CharCipherState charCipherState = new CharCipherState();
        // Both arrays are cloned, so the loop's writes to keys and states never reach the caller's
        // arrays.
        char[] keys = (char[]) keyInit.clone();
        char[] states = (char[]) stateInit.clone();
        // The seed and offset change the starting key and state before the loop, so the same
        // tables decode to different text for different seed and offset pairs.
        keys[0] = (char) (keys[0] ^ seed);
        states[2] = (char) (states[2] + (char) offset);
        int length = input.length;
        char[] decoded = new char[length];
        charCipherState.index = 0;
        while (charCipherState.index < length) {
            // Position i reads keys[i % 4] and states[(i + 2) % 4] and writes slot (i + 3) % 4.
            // For example, index 0 reads keys[0] and states[2] and writes slot 3, and index 1
            // reads keys[1] and states[3] and writes slot 0.
            int feedIndex = (charCipherState.index + 2) % 4;
            int targetIndex = (charCipherState.index + 3) % 4;
            // The new key is (32718 * key + state) mod 65535. The next line keeps the quotient of
            // the same kind of sum as the carried state.
            charCipherState.value = (char) ((32718 * (int)keys[charCipherState.index % 4] + (int)states[feedIndex]) % 65535);
            states[targetIndex] = (char) ((32718 * (int)keys[targetIndex] + (int)states[feedIndex]) / 65535);
            keys[targetIndex] = charCipherState.value;
            // Each output char is the freshly written key XOR the input char XOR the three
            // constant-derived keys. The cast to char keeps only the low 16 bits.
            decoded[charCipherState.index] = (char) (int) (keys[targetIndex] ^ input[charCipherState.index] ^ (encodedLongKey ^ 0xd5365c5d8dfebde1L) ^ (int) (encodedIntKey ^ 0xd5365c5d8dfebde1L) ^ (char) (int) (encodedCharKey ^ 0xd5365c5d8dfebde1L));
            charCipherState.index = charCipherState.index + 1;
        }
        // The result goes out through out[0] and has exactly input.length chars, so an empty input
        // gives an empty string.
        out[0] = new String(decoded);
    }

    // Decodes a string from encodedBytesD.
    private static String decryptStringB(byte valueSeed, byte offset, byte lengthSeed) {
        // The arguments scale into the real parameters. For example, lengthSeed 1 gives 31 bytes,
        // offset 1 starts reading at index 27, and valueSeed 1 gives a first byte of 65.
        int length = lengthSeed * 7 + 24;
        int sourceIndex = offset * 23 + 4;
        int value = 99 - valueSeed * 34;
        byte[] source = encodedBytesD;
        byte[] decoded = new byte[length];
        int lastIndex = length - 1;
        int index = 0;
        if (source == null) {
            value += -sourceIndex;
            ++sourceIndex;
        }
        // The first output byte is the seed value itself. Each later byte is the previous one
        // minus the next table byte, so decoding is a running difference over the table.
        while (true) {
            decoded[index] = (byte) value;
            if (index == lastIndex) {
                // The (byte[], int) String constructor uses hibyte 0, so each char is the unsigned
                // value of its byte.
                return new String(decoded, 0);
            }
            ++index;
            value += -source[sourceIndex];
            ++sourceIndex;
        }
    }

    // Decodes a string from encodedBytesC into out[0].
    private static void decryptStringC(short lengthSeed, int offset, short valueSeed, Object[] out) {
        // For example, lengthSeed 2 gives 23 - 14 = 9 chars. sourceIndex is pre-incremented before
        // every read, so the first table byte used is at offset + 5.
        int value = 106 - valueSeed;
        int length = 23 - lengthSeed * 7;
        int sourceIndex = offset + 4;
        byte[] source = encodedBytesC;
        byte[] decoded = new byte[length];
        int index = 0;
        if (source == null) {
            value = value - sourceIndex - 4;
        }
        while (true) {
            int nextIndex = index + 1;
            decoded[index] = (byte) value;
            if (nextIndex == length) {
                out[0] = new String(decoded, 0);
                return;
            }
            ++sourceIndex;
            byte next = source[sourceIndex];
            index = nextIndex;
            // Unlike the other byte decoders, each step subtracts an extra 4 on top of the table
            // byte.
            value = value - next - 4;
        }
    }

    // Decodes a string from encodedBytesA.
    private static String decryptStringA(byte valueSeed, short offset, int lengthSeed) {
        // For example, valueSeed 1 gives a first byte of 82 and lengthSeed 1 gives 28 bytes. index
        // starts at -1 and is pre-incremented, so the first write lands at 0, and the first table
        // byte read is at offset + 5.
        int value = valueSeed * 9 + 73;
        byte[] source = encodedBytesA;
        int length = lengthSeed * 8 + 20;
        int sourceIndex = offset + 4;
        byte[] decoded = new byte[length];
        int index = -1;
        int lastIndex = length - 1;
        if (source == null) {
            value = -value + sourceIndex;
            index = -1;
        }
        do {
            decoded[++index] = (byte)value;
            if (index != lastIndex) {
                int next = source[++sourceIndex];
                value = value + (-next);
                continue;
            }
            return new String(decoded, 0);
        } while (true);
    }

    /**
     * Both containers are created on first need in onMeasure and then kept. The field for the
     * inactive one still holds its detached container.
     */
    private HorizontalScrollView horizontalScrollView;
    private final int fadingEdgeLength;
    final ContextualToolbarMenuView menuView;
    private ScrollView scrollView;
    /**
     * Stays 0 until setBackgroundColor runs. updateBackground reads it every time the drawable is
     * rebuilt.
     */
    private int backgroundColor;

    private void updateBackground() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = this.getPosition();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable radii run as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. TOP rounds only the bottom corners by 8 px, LEFT rounds the right-hand
        // corners, and any other position, null included, rounds the left-hand corners.
        gradientDrawable.setCornerRadii(position == ToolbarCoordinatorLayout.LayoutParams.Position.TOP ? new float[]{0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f} : (position == ToolbarCoordinatorLayout.LayoutParams.Position.LEFT ? new float[]{0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f} : new float[]{8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f}));
        gradientDrawable.setColor(this.backgroundColor);
        AccessibilityHelper.setBackground((View)this, gradientDrawable);
    }

    public SingleItemDataWriter(Context context) {
        this(context, null);
    }

    public SingleItemDataWriter(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SingleItemDataWriter(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The menu gets the same attributes and style as this view and is marked as a submenu
        // before any items are set.
        this.menuView = new ContextualToolbarMenuView(context, attributeSet, defStyleAttr);
        this.menuView.setIsSubmenu(true);
        this.fadingEdgeLength = qq.a(this.getContext(), 48);
    }

    // Runs a reflective check whose result is cached in a static field before the menu items are returned;
    // a mismatch in that result ends in an exception.
    public final MenuItemsResult loadMenuItems() {
        // Every throwable from the check, including ones unwrapped from reflective calls, is
        // rethrown unchanged through rethrow. Breaking out of the refresh block recomputes the
        // check result, breaking out of cached uses the stored array, and breaking out of check
        // skips the comparison and just returns the items.
        try {
            check:
            {
                Object[] checkResult;
                cached:
                {
                    refresh:
                    {
                        try {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class cacheHolder = (Class) ClassLookup.find(178
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    TextUtils.getCapsMode("", 0, 0) + 32, (char) (14853 - Color.red(0)));
                            byte seed = (byte) encodedBytesA[14];
                            // A stored value of -1 means nothing is cached yet and forces a
                            // recompute.
                            long storedValue = cacheHolder.getField(decryptStringA(seed, (byte) -seed, (byte) encodedBytesA[14])).getLong(null);
                            if (storedValue == -1L) {
                                break refresh;
                            }
                            // The stored value plus 1984 is the limit. The cached array is reused
                            // only while the value returned by the reflectively resolved method
                            // has not passed that limit.
                            long limit = storedValue + 1984L;
                            char[] classChars = {};
                            char[] classKey = {};
                            char[] classState = {};
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char classSeed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int classOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
                            Object[] className = new Object[1];
                            decryptChars(classChars, classKey, classState, classSeed, classOffset, className);
                            Class<?> decodedClass = Class.forName((String) className[0]);
                            char[] methodChars = {};
                            char[] methodKey = {};
                            char[] methodState = {};
                            float maxVolume = AudioTrack.getMaxVolume();
                            char methodSeed = (char) (27313 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            int methodOffset = 2046224078 - View.resolveSize(0, 0);
                            Object[] methodName = new Object[1];
                            decryptChars(methodChars, methodKey, methodState, methodSeed, methodOffset, methodName);
                            if (limit < ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure here becomes a bare RuntimeException with no
                            // cause attached.
                            throw new RuntimeException();
                        }
                        int holderId = 177 - Gravity.getAbsoluteGravity(0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class cacheHolder = (Class) ClassLookup.find(holderId,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 32,
                                (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 14853));
                        byte[] encoded = encodedBytesA;
                        checkResult = (Object[]) cacheHolder.getField(decryptStringA((byte) (encoded[14] - 1), (byte) -encoded[31], (byte) (encoded[14] - 1)))
                                .get(null);
                        break cached;
                    }
                    char[] providerClassChars = {};
                    char[] providerClassKey = {};
                    char[] providerClassState = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char providerClassSeed = (char) (50652 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    int providerClassOffset = TextUtils.indexOf("", "", 0);
                    Object[] providerClassName = new Object[1];
                    decryptChars(providerClassChars, providerClassKey, providerClassState, providerClassSeed, providerClassOffset, providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    char[] providerMethodChars = {};
                    char[] providerMethodKey = {};
                    char[] providerMethodState = {};
                    char providerMethodSeed = (char) (2007 - KeyEvent.keyCodeFromString(""));
                    int providerMethodOffset = Color.argb(0, 0, 0, 0);
                    Object[] providerMethodName = new Object[1];
                    decryptChars(providerMethodChars, providerMethodKey, providerMethodState, providerMethodSeed, providerMethodOffset, providerMethodName);
                    // A Context comes from a reflective static no-argument call and is narrowed to
                    // its application context. If either is null, the check is skipped and the
                    // items are returned as they are.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int viewValue;
                    try {
                        Object[] viewArgs = {this};
                        byte classLengthSeed = (byte) encodedBytesC[9];
                        byte classValueSeed = (byte) encodedBytesC[25];
                        Object[] helperClassName = new Object[1];
                        decryptStringC(classLengthSeed, 36, classValueSeed, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte methodLengthSeed = (byte) encodedBytesC[9];
                        byte methodValueSeed = (byte) encodedBytesC[9];
                        Object[] helperMethodName = new Object[1];
                        decryptStringC(methodLengthSeed, (byte) (methodLengthSeed | 0x14), methodValueSeed, helperMethodName);
                        // The first reflective call receives this view and returns an int, which
                        // later becomes the second argument of the next call.
                        viewValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, viewArgs);
                    } catch (Throwable e) {
                        // When the invoked method throws, Method.invoke wraps the exception in
                        // InvocationTargetException. Rethrowing getCause() brings the original
                        // exception out instead.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are (context, viewValue, 4), matching the parameter types
                        // built below: one decoded class name followed by two ints.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = viewValue;
                        args[0] = context;
                        byte classSeed = (byte) encodedBytesD[33];
                        Class<?> resultClass = Class.forName(decryptStringB(classSeed, classSeed, classSeed));
                        byte methodSeed = (byte) encodedBytesD[38];
                        String methodName = decryptStringB(methodSeed, methodSeed, methodSeed);
                        Class[] parameterTypes = new Class[3];
                        byte lengthSeed = (byte) encodedBytesC[25];
                        byte offset = (byte) encodedBytesC[7];
                        byte valueSeed = (byte) -encodedBytesC[32];
                        Object[] firstParameterTypeName = new Object[1];
                        decryptStringC(lengthSeed, offset, valueSeed, firstParameterTypeName);
                        parameterTypes[0] = Class.forName((String) firstParameterTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkResult = (Object[]) resultClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long firstZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    long secondZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class resultHolder = (Class) ClassLookup.find((complexToFraction > 0.0F ? 1
                            : complexToFraction == 0.0F ? 0 : -1) + 177,
                            (firstZoomTimeout < 0L ? -1 : firstZoomTimeout == 0L ? 0 : 1) + 31,
                            (char) ((secondZoomTimeout < 0L ? -1 : secondZoomTimeout == 0L ? 0 : 1) + 14852));
                    byte[] encoded = encodedBytesA;
                    resultHolder.getField(decryptStringA((byte) (encoded[14] - 1), (byte) -encoded[31], (byte) (encoded[14] - 1))).set(null, checkResult);
                    long currentValue;
                    try {
                        char[] classChars = {};
                        char[] classKey = {};
                        char[] classState = {};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char classSeed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                        int classOffset = TextUtils.indexOf("", '0', 0) + 1;
                        Object[] className = new Object[1];
                        decryptChars(classChars, classKey, classState, classSeed, classOffset, className);
                        Class<?> decodedClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        char[] methodKey = {};
                        char[] methodState = {};
                        char methodSeed = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 27312);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int methodOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 2046224077;
                        Object[] methodName = new Object[1];
                        decryptChars(methodChars, methodKey, methodState, methodSeed, methodOffset, methodName);
                        currentValue = ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = currentValue;
                    Class valueHolder = (Class) ClassLookup.find(TextUtils.lastIndexOf("", '0',
                            0) + 178, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 32,
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 14853));
                    byte[] encodedNames = encodedBytesA;
                    byte seed = (byte) encodedNames[14];
                    valueHolder.getField(decryptStringA(seed, (byte) -seed, (byte) encodedNames[14])).set(null, boxedValue);
                }
                // checkResult[0] and checkResult[1] must both be int[] with at least one element;
                // only their first elements are compared.
                int second = ((int[]) checkResult[1])[0];
                int first = ((int[]) checkResult[0])[0];
                if (first != second) {
                    List<Object> results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {checkResult};
                        int classId = 1447 - TextUtils.indexOf("", "");
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        firstResult = ((Class) ClassLookup.find(classId,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 24,
                                (char) KeyEvent.keyCodeFromString("")))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] args = {checkResult};
                        secondResult = ((Class) ClassLookup.find((android.os.Process.myTid()
                                >> 22) + 1447, 25 - View.combineMeasuredStates(0, 0), (char) Color.red(0)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);
                    // The divisor (first - 1) * first % 2 is 0 for every int, because the product
                    // of two consecutive integers is even, even when it wraps around. Arguments
                    // are evaluated first, so ArithmeticException is thrown before makeText runs,
                    // and loadMenuItems never returns when the two values differ.
                    Toast.makeText(null, first / ((first - 1) * first % 2), 0).show();
                }
            }
            List<ContextualToolbarMenuItem> menuItems = this.menuView.getMenuItems();
            // Reached when the two values match or no Context was found. The current menu items
            // are handed to MenuItemsResult inside a Request.
            return MenuItemsResult.create(new ContextualToolbarMenuView.Request(menuItems, 100L, true));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    final ToolbarCoordinatorLayout.LayoutParams.Position getPosition() {
        // TOP is returned unless the parent is a ToolbarHostView with layout params. The host's
        // params are cast without a check, so params of another type throw ClassCastException.
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        if (this.getParent() instanceof ToolbarHostView) {
            ToolbarHostView toolbarHostView = (ToolbarHostView)this.getParent();
            ToolbarCoordinatorLayout.LayoutParams layoutParams = (ToolbarCoordinatorLayout.LayoutParams)toolbarHostView.getLayoutParams();
            if (layoutParams != null) {
                // A dragged position takes priority over the docked one. If both are null, the
                // result is null, which onMeasure treats as vertical and updateBackground as its
                // default corner shape.
                position = layoutParams.draggedPosition;
                if (position == null) {
                    position = layoutParams.dockedPosition;
                }
            }
        }
        return position;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The drawable is rebuilt only when the bounds change, which is how a new dock position
        // gets new corner shapes.
        if (changed) {
            this.updateBackground();
        }
        if (this.getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (this.horizontalScrollView == null) return;
            // onMeasure gave this view the container's measured size, so laying the container out
            // at (0, 0) fills the view.
            this.horizontalScrollView.layout(0, 0, this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
            return;
        }
        if (this.scrollView == null) return;
        this.scrollView.layout(0, 0, this.scrollView.getMeasuredWidth(), this.scrollView.getMeasuredHeight());
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode;
        int length;
        int fittedLength = 0;
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (this.horizontalScrollView == null) {
                this.horizontalScrollView = new HorizontalScrollView(this.getContext());
                this.horizontalScrollView.setHorizontalScrollBarEnabled(false);
                this.horizontalScrollView.setHorizontalFadingEdgeEnabled(true);
                this.horizontalScrollView.setFadingEdgeLength(this.fadingEdgeLength);
                this.updateBackground();
            }
            // A View can have only one parent, so the vertical container is removed and emptied to
            // free menuView before it is added to the horizontal one.
            if (this.scrollView != null && this.scrollView.getParent() == this) {
                this.removeView((View)this.scrollView);
                this.scrollView.removeAllViews();
            }
            // The menu and container are attached only when the container has no parent, so
            // repeated measures do not add them twice.
            if (this.horizontalScrollView.getParent() == null) {
                this.horizontalScrollView.addView((View)this.menuView);
                this.addView((View)this.horizontalScrollView);
            }
            mode = View.MeasureSpec.getMode(widthMeasureSpec);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. For example, with AT_MOST 500 and a
            // preferred length of 700, the menu is asked for getFittingLength(500). In all other
            // cases the full spec size is used, even when the menu prefers less.
            length = mode == Integer.MIN_VALUE && this.menuView.getPreferredLength() > widthSize ? this.menuView.getFittingLength(widthSize) : widthSize;
            // The incoming mode is kept and only the size is replaced; the height spec passes
            // through untouched.
            this.horizontalScrollView.measure(View.MeasureSpec.makeMeasureSpec(length, mode), heightMeasureSpec);
            this.setMeasuredDimension(this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
            return;
        }
        if (this.scrollView == null) {
            this.scrollView = new ScrollView(this.getContext());
            this.scrollView.setVerticalScrollBarEnabled(false);
            this.scrollView.setVerticalFadingEdgeEnabled(true);
            this.scrollView.setFadingEdgeLength(this.fadingEdgeLength);
            this.updateBackground();
        }
        // This mirrors the TOP branch: the horizontal container gives up menuView before the
        // vertical one takes it.
        if (this.horizontalScrollView != null && this.horizontalScrollView.getParent() == this) {
            this.removeView((View)this.horizontalScrollView);
            this.horizontalScrollView.removeAllViews();
        }
        if (this.scrollView.getParent() == null) {
            this.scrollView.addView((View)this.menuView);
            this.addView((View)this.scrollView);
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        length = View.MeasureSpec.getSize(heightMeasureSpec);
        // mode is reused here as a 0/1 flag. It becomes 1 only for AT_MOST when the menu's
        // preferred length exceeds the available height.
        mode = fittedLength;
        if (heightMode == Integer.MIN_VALUE) {
            mode = fittedLength;
            if (this.menuView.getPreferredLength() > length) {
                mode = 1;
            }
        }
        fittedLength = length;
        if (mode != 0) {
            // With the flag set, the height is replaced by the menu's fitting length. Otherwise
            // the spec size stays, exactly as in the horizontal branch.
            fittedLength = this.menuView.getFittingLength(length);
        }
        // The width spec passes through unchanged. This view then takes exactly the container's
        // measured size.
        this.scrollView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(fittedLength, heightMode));
        this.setMeasuredDimension(this.scrollView.getMeasuredWidth(), this.scrollView.getMeasuredHeight());
    }

    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        // This also clears the menu view's own children, not just the container this view holds.
        this.menuView.removeAllViews();
    }

    @Override
    public final void setBackgroundColor(int color) {
        // The color is stored so later rebuilds reuse it. The menu gets the same color, and the
        // drawable is rebuilt at once instead of waiting for a layout change.
        this.backgroundColor = color;
        this.menuView.setBackgroundColor(color);
        this.updateBackground();
    }

    public final void setMenuItems(List<ContextualToolbarMenuItem> list) {
        // Items go straight to menuView. Measuring and layout in this view pick up its new
        // preferred length on the next pass.
        this.menuView.setMenuItems(list);
    }

    static {
        // The tables and keys are set once during class initialization, before any decoder can
        // run.
        encodedBytesA = new byte[]{};
        encodedKeyB = 129;
        encodedBytesC = new byte[]{};
        encodedKeyC = 154;
        encodedBytesD = new byte[]{};
        encodedKeyE = 232;
        encodedCharKey = '\ubde1';
        encodedLongKey = -3083175338004529695L;
        encodedIntKey = 1433109493;
    }
}
