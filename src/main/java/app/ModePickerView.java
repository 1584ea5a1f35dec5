/*
 * Shows a card of settings buttons for page transition, page layout, scroll direction and theme,
 * plus a switch that keeps the screen awake. Each button's click listener holds its mode and calls
 * back into a FromListener method; that method updates the field, redraws the activated states and
 * tells the ModeChangeListener. The public setters take the same internal path with notification
 * off, so they only sync the view. Continuous scrolling locks the layout buttons on auto.
 * setThemeMode builds its label through a reflective character-by-character string decoder.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;
import com.reckitt.eventapp.R;

import java.util.EnumSet;

/**
 * View that lets the user pick page transition, page layout, scroll direction, theme and screen awake settings.
 */
public class ModePickerView extends CardView {
    // Lookup table used to build the names of the reflectively called decoding methods.
    public static final byte[] METHOD_NAME_TABLE = {};
    /**
     * Passed with every shifted character to the reflectively found per-character method in
     * decodeString; nothing else reads it.
     */
    private static int decodeKey = 946684307;

    /**
     * Button fields are assigned once in initViews. Every setter touches them, so the view must be
     * fully constructed before any setter is called.
     */
    private ModePickerButton transitionJumpButton;
    private ModePickerButton transitionContinuousButton;

    /**
     * The three mode fields start as null. The first call to a setter therefore always counts as a
     * change, which updates the buttons.
     */
    private PageScrollMode scrollMode;
    private PageLayoutMode pageLayoutMode;
    private PageScrollDirection scrollDirection;

    private ModePickerButton layoutSingleButton;
    private ModePickerButton layoutDoubleButton;
    private ModePickerButton layoutAutoButton;

    private ModePickerButton scrollHorizontalButton;
    private ModePickerButton scrollVerticalButton;

    private ModePickerButton themeDefaultButton;
    private ModePickerButton themeNightButton;
    private ThemeMode themeMode;

    private View screenAwakeSeparator;
    private LinearLayout screenAwakeContainer;
    private ModePickerSwitch screenAwakeSwitch;
    /**
     * Only 0 and Long.MAX_VALUE let setItemsVisibility show the switch. Because the default is 0,
     * the switch is shown if SCREEN_AWAKE is listed before setScreenTimeoutMode runs.
     */
    private long screenTimeout = 0;

    /**
     * May be null. Every notify site checks for null first, so events are dropped until a listener
     * is set.
     */
    private ModeChangeListener settingsListener;

    /**
     * Only clicks and switch toggles call these methods; the public setters never do. The timeout
     * callback receives only 0 or Long.MAX_VALUE.
     */
    public interface ModeChangeListener {
        void OnScrollModeChange(@NonNull PageScrollMode scrollMode);
        void OnScrollDirectionChange(@NonNull PageScrollDirection scrollDirection);
        void OnPageLayoutChange(@NonNull PageLayoutMode pageLayoutMode);
        void OnScreenTimeoutChange(long screenTimeoutMode);
        void OnThemeChange(@NonNull ThemeMode themeMode);
    }

    /**
     * All three constructors end in initViews, so a view built by any of them is wired the same
     * way.
     */
    public ModePickerView(Context context) {
        super(context);
        initViews();
    }

    public ModePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ModePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        final Context context = getContext();
        // Attaches the inflated children to this card, so the findViewById calls below can find
        // them.
        LayoutInflater.from(context).inflate(2131624343, this, true);

        transitionJumpButton = findViewById(R.id.pspdf__transition_jump_button);
        transitionContinuousButton = findViewById(R.id.pspdf__transition_continuous_button);

        layoutSingleButton = findViewById(R.id.pspdf__layout_single_button);
        layoutDoubleButton = findViewById(R.id.pspdf__layout_double_button);
        layoutAutoButton = findViewById(R.id.pspdf__layout_auto_button);

        scrollHorizontalButton = findViewById(R.id.pspdf__scroll_horizontal_button);
        scrollVerticalButton = findViewById(R.id.pspdf__scroll_vertical_button);

        themeDefaultButton = findViewById(R.id.pspdf__theme_default_button);
        themeNightButton = findViewById(R.id.pspdf__theme_night_button);

        screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        screenAwakeContainer = findViewById(R.id.pspdf__screen_awake_container);
        screenAwakeSwitch = findViewById(R.id.pspdf__screen_awake_switch);

        // Each listener holds the mode it stands for. A click therefore passes that fixed value to
        // the matching FromListener method.
        transitionJumpButton.setOnClickListener(scrollModeClickListener(PageScrollMode.PER_PAGE));
        transitionContinuousButton.setOnClickListener(scrollModeClickListener(PageScrollMode.CONTINUOUS));

        layoutSingleButton.setOnClickListener(layoutClickListener(PageLayoutMode.SINGLE));
        layoutDoubleButton.setOnClickListener(layoutClickListener(PageLayoutMode.DOUBLE));
        layoutAutoButton.setOnClickListener(layoutClickListener(PageLayoutMode.AUTO));

        scrollHorizontalButton.setOnClickListener(scrollDirectionClickListener(PageScrollDirection.HORIZONTAL));
        scrollVerticalButton.setOnClickListener(scrollDirectionClickListener(PageScrollDirection.VERTICAL));

        themeDefaultButton.setOnClickListener(themeClickListener(ThemeMode.DEFAULT));
        themeNightButton.setOnClickListener(themeClickListener(ThemeMode.NIGHT));
        // The icon is replaced only when the button exposes an icon view. Otherwise the button
        // keeps its inflated look.
        if (themeDefaultButton.iconView != null) {
            final StateListDrawable stateList = createThemeIcon(ThemeMode.DEFAULT);
            themeDefaultButton.iconView.setImageDrawable(stateList);
        }

        if (themeNightButton.iconView != null) {
            final StateListDrawable stateList = createThemeIcon(ThemeMode.NIGHT);
            themeNightButton.iconView.setImageDrawable(stateList);
        }

        screenAwakeSwitch.setOnCheckedChangeListener(screenAwakeListener());
    }

    /**
     * Builds a two-state icon whose colour follows the button's activated state. It returns null
     * for a theme other than DEFAULT or NIGHT.
     */
    private StateListDrawable createThemeIcon(@NonNull final ThemeMode themeMode) {
        final Context context = getContext();
        final int activatedColor = ColorResolver.getColor(context, 2131100026);
        final int defaultColor = ColorResolver.getColor(context, 2131100027);
        final StateListDrawable stateList = new StateListDrawable();
        switch (themeMode) {
            case DEFAULT:
                // A StateListDrawable uses the first entry that matches. The activated entry must
                // come before the empty state set, which matches everything; in the other order
                // the activated colour would never show.
                stateList.addState(
                    new int[] {android.R.attr.state_activated},
                    h5.a(getContext(), activatedColor, Color.WHITE));
                // DEFAULT passes white as the third argument to h5.a. NIGHT passes black, so the
                // two icons differ only in that value.
                stateList.addState(
                    new int[] {},
                    h5.a(getContext(), defaultColor, Color.WHITE));
                break;

            case NIGHT:
                stateList.addState(new int[] {
                    android.R.attr.state_activated},
                    h5.a(getContext(), activatedColor, Color.BLACK));
                stateList.addState(
                    new int[] {},
                    h5.a(getContext(), defaultColor, Color.BLACK));
                break;

            default:
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", themeMode);
                return null;
        }
        return stateList;
    }

    /**
     * A new listener instance is made each time. setScreenTimeoutMode relies on this to reattach
     * one after a silent setChecked.
     */
    private CompoundButton.OnCheckedChangeListener screenAwakeListener() {
        return new ScreenAwakeListener(this);
    }

    /**
     * Exactly one transition button is activated when scrollMode is set. Both are off while it is
     * still null.
     */
    private void updateScrollModeButtons() {
        transitionJumpButton.setActivated(scrollMode == PageScrollMode.PER_PAGE);
        transitionContinuousButton.setActivated(scrollMode == PageScrollMode.CONTINUOUS);
    }

    private void updateLayoutButtons() {
        layoutSingleButton.setActivated(pageLayoutMode == PageLayoutMode.SINGLE);
        layoutDoubleButton.setActivated(pageLayoutMode == PageLayoutMode.DOUBLE);
        layoutAutoButton.setActivated(pageLayoutMode == PageLayoutMode.AUTO);
        // Re-enables all layout buttons unconditionally. Callers then run updateScrollModeEnabled,
        // which disables them again if continuous scrolling is active.
        layoutSingleButton.setEnabled(true);
        layoutDoubleButton.setEnabled(true);
        layoutAutoButton.setEnabled(true);
    }

    private void updateScrollButtons() {
        scrollHorizontalButton.setActivated(scrollDirection == PageScrollDirection.HORIZONTAL);
        scrollVerticalButton.setActivated(scrollDirection == PageScrollDirection.VERTICAL);
    }

    private void updateThemeButtons() {
        themeDefaultButton.setActivated(themeMode == ThemeMode.DEFAULT);
        themeNightButton.setActivated(themeMode == ThemeMode.NIGHT);
    }

    /**
     * If the direction does not change, the icons, the buttons and the listener are left alone.
     * The layout lock below is still re-applied.
     */
    private void setScrollDirection(@NonNull final PageScrollDirection direction, boolean notifyListener) {
        if (scrollDirection != direction) {
            scrollDirection = direction;
            // The continuous button's icon shows the scroll axis. Any value other than HORIZONTAL
            // gets the vertical icon.
            if (direction == PageScrollDirection.HORIZONTAL) {
                transitionContinuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else {
                transitionContinuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            }
            updateScrollButtons();
            // Set by the click path and cleared by setScrollMode, so an external sync does not
            // echo back to the listener.
            if (notifyListener && settingsListener != null) {
                settingsListener.OnScrollDirectionChange(direction);
            }
        }
        updateScrollModeEnabled();
    }

    // While continuous scrolling is selected, forces the auto page layout and disables the layout buttons.
    private boolean updateScrollModeEnabled() {
        // Changes only the buttons. pageLayoutMode keeps its stored value and no listener is told
        // about the forced auto layout. A true return tells setScrollModeInternal to leave the
        // buttons disabled.
        boolean shouldUpdateScrollMode = scrollMode == PageScrollMode.CONTINUOUS;
        if (shouldUpdateScrollMode) {
            layoutSingleButton.setActivated(false);
            layoutDoubleButton.setActivated(false);
            layoutAutoButton.setActivated(true);
            layoutSingleButton.setEnabled(false);
            layoutDoubleButton.setEnabled(false);
            layoutAutoButton.setEnabled(false);
        }
        return shouldUpdateScrollMode;
    }

    private void setScrollModeInternal(PageScrollMode scrollMode, boolean changeValues) {
        if (this.scrollMode != scrollMode) {
            this.scrollMode = scrollMode;
            updateScrollModeButtons();
            if (changeValues) {
                if (settingsListener != null) {
                    settingsListener.OnScrollModeChange(this.scrollMode);
                }
            }
        }
        // Switching from continuous to per-page re-enables the layout buttons. Their activated
        // states stay as updateScrollModeEnabled left them until updateLayoutButtons runs again.
        if (!updateScrollModeEnabled()) {
            layoutSingleButton.setEnabled(true);
            layoutDoubleButton.setEnabled(true);
            layoutAutoButton.setEnabled(true);
        }
    }

    /**
     * updateLayoutButtons enables all buttons before updateScrollModeEnabled runs. The order
     * matters: with continuous scrolling, picking a layout programmatically still ends with the
     * buttons locked on auto.
     */
    private void setLayoutMode(PageLayoutMode layout, boolean shouldChange) {
        if (pageLayoutMode != layout) {
            pageLayoutMode = layout;
            updateLayoutButtons();
            if (shouldChange) {
                if (settingsListener != null) {
                    settingsListener.OnPageLayoutChange(layout);
                }
            }
        }
        updateScrollModeEnabled();
    }

    /**
     * The theme has no effect on the layout lock. The call to updateScrollModeEnabled only
     * re-applies the current lock state.
     */
    private void setThemeModeInternal(ThemeMode themeMode, boolean shouldChange) {
        if (this.themeMode != themeMode) {
            this.themeMode = themeMode;
            updateThemeButtons();
            if (shouldChange) {
                if (settingsListener != null) {
                    settingsListener.OnThemeChange(themeMode);
                }
            }
        }
        updateScrollModeEnabled();
    }

    @NonNull
    private View.OnClickListener scrollModeClickListener(PageScrollMode scrollMode) {
        return new ScrollModeClickListener(this, scrollMode);
    }

    /**
     * Called by the click listener, so a tap reports the new scroll mode, unless it equals the
     * current one.
     */
    final void setScrollModeFromListener(PageScrollMode scrollMode) {
        setScrollModeInternal(scrollMode, true);
    }

    /**
     * Forwards the switch state to the listener, with no effect on the view. Checked maps to
     * Long.MAX_VALUE and unchecked to 0, the same encoding setScreenTimeoutMode accepts.
     */
    final void setScreenAwakeFromListener(boolean isChecked) {
        if (settingsListener == null) {
            return;
        }
        settingsListener.OnScreenTimeoutChange(isChecked ? Long.MAX_VALUE : 0);
    }

    private View.OnClickListener layoutClickListener(PageLayoutMode layout) {
        return new LayoutClickListener(this, layout);
    }

    /**
     * The click path for layout buttons. While continuous scrolling holds the buttons disabled,
     * this is not reached by taps.
     */
    final void setLayoutFromListener(PageLayoutMode layout) {
        setLayoutMode(layout, true);
    }

    private View.OnClickListener scrollDirectionClickListener(PageScrollDirection direction) {
        return new ScrollDirectionClickListener(this, direction);
    }

    final void setScrollDirectionFromListener(PageScrollDirection direction) {
        setScrollDirection(direction, true);
    }

    private View.OnClickListener themeClickListener(ThemeMode theme) {
        return new ThemeClickListener(this, theme);
    }

    final void setThemeModeFromListener(ThemeMode theme) {
        setThemeModeInternal(theme, true);
    }

    /**
     * Sets the types of items considered to be visible in this menu.
     * The views associated with individual {@link SettingsMenuItemType} will be hidden
     * if they are not listed in the passed {@link EnumSet}.
     * This allows to fully or partially hide the view associated with specific {@link SettingsMenuItemType}
     *
     * @param visibleItems An {@link EnumSet} of {@link SettingsMenuItemType}'s which should be considered visible.
     */
    public void setItemsVisibility(@NonNull final EnumSet<SettingsMenuItemType> visibleItems) {
        // Each section is shown or hidden as a header, container and separator group, based only
        // on membership in visibleItems.
        if (visibleItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__transition_container).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(GONE);
            findViewById(R.id.pspdf__transition_container).setVisibility(GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(GONE);
        }

        if (visibleItems.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__layout_container).setVisibility(VISIBLE);
            // The layout separator is written by both blocks, and the later write wins. Example:
            // transition listed and layout not ends GONE. Transition not listed and layout listed
            // also stays GONE, because this inner check fails. It is shown only when both are
            // listed.
            if (visibleItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(VISIBLE);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(GONE);
            findViewById(R.id.pspdf__layout_container).setVisibility(GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(GONE);
        }

        if (visibleItems.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(GONE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(GONE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(GONE);
        }

        if (visibleItems.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__theme_container).setVisibility(VISIBLE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(GONE);
            findViewById(R.id.pspdf__theme_container).setVisibility(GONE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(GONE);
        }

        // Also requires a timeout of 0 or Long.MAX_VALUE. A custom timeout keeps the switch hidden
        // even when SCREEN_AWAKE is listed.
        if (visibleItems.contains(SettingsMenuItemType.SCREEN_AWAKE)
                && (screenTimeout == 0 || screenTimeout == Long.MAX_VALUE)) {
            screenAwakeContainer.setVisibility(VISIBLE);
            screenAwakeSeparator.setVisibility(VISIBLE);
        } else {
            screenAwakeContainer.setVisibility(GONE);
            screenAwakeSeparator.setVisibility(GONE);
        }
    }

    /**
     * Sets the current scroll transition mode used by the view.
     *
     * @param mode The mode to be selected in the mode picker view.
     */
    public void setTransitionMode(@NonNull PageScrollMode mode) {
        // Passing false keeps this external sync from calling OnScrollModeChange.
        ik.a(mode, "transition");
        setScrollModeInternal(mode, false);
    }

    /**
     * Sets the current scroll direction mode used by the view.
     *
     * @param mode The mode to be selected in the mode picker view.
     */
    public void setScrollMode(@NonNull PageScrollDirection mode) {
        // Despite the name, this sets the scroll direction, not the transition mode. It goes
        // through setScrollDirection silently, so the continuous icon is updated as well.
        ik.a(mode, "scroll");
        setScrollDirection(mode, false);
    }

    /**
     * Sets the current page layout mode used by the view.
     *
     * @param mode The mode to be selected in the mode picker view.
     */
    public void setPageLayoutMode(@NonNull PageLayoutMode mode) {
        // Silent sync. If continuous scrolling is active, the layout buttons still end up locked
        // on auto.
        ik.a(mode, "layout");
        setLayoutMode(mode, false);
    }

    /**
     * Sets the screen timeout mode used by the view.
     *
     * @param screenTimeoutMode If the screen timeout is set to 0, the screen awake option is shown unchecked.
     *                          If the screen timeout is set to Long.MAX_VALUE, the screen awake option is shown checked.
     *                          Any other value for screenTimeoutMode hides the screen awake option.
     */
    public void setScreenTimeoutMode(long screenTimeoutMode) {
        // Stored so that later setItemsVisibility calls can decide whether the switch may appear.
        screenTimeout = screenTimeoutMode;
        if (screenTimeoutMode == 0) {
            screenAwakeSeparator.setVisibility(VISIBLE);
            screenAwakeContainer.setVisibility(VISIBLE);
            // The listener is removed before setChecked so the programmatic change does not fire
            // OnScreenTimeoutChange back to the caller. A fresh listener is attached afterwards.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(false);
            screenAwakeSwitch.setOnCheckedChangeListener(screenAwakeListener());
        } else if (screenTimeoutMode == Long.MAX_VALUE) {
            screenAwakeSeparator.setVisibility(VISIBLE);
            screenAwakeContainer.setVisibility(VISIBLE);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(true);
            screenAwakeSwitch.setOnCheckedChangeListener(screenAwakeListener());
        } else {
            // Any other timeout hides the switch and leaves it with no listener. A later call with
            // 0 or Long.MAX_VALUE reattaches one.
            screenAwakeSeparator.setVisibility(GONE);
            screenAwakeContainer.setVisibility(GONE);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Sets the interface for receiving change events for the various view modes.
     *
     * @param listener The listener to be set.
     */
    public void setOnModeChangedListener(ModeChangeListener listener) {
        // Replaces any earlier listener. Passing null stops all callbacks.
        settingsListener = listener;
    }

    /**
     * Sets the current theme mode used by the view if it does not match.
     *
     * @param themeMode The mode to be selected in the mode picker view.
     */
    public void setThemeMode(@NonNull ThemeMode themeMode) {
        // The label for the ik.a call is built at runtime rather than written out as the other
        // setters do. The offset, rotation and length arguments are derived from platform calls.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] result = new Object[1];
        decodeString(new char[] {},
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 242,
                TextUtils.indexOf("", "", 0) + 3,
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 5,
                false,
                result);
        // The decoded string is interned and passed where the other setters pass a literal label.
        // The silent internal setter then runs.
        ik.a(themeMode, ((String) result[0]).intern());
        setThemeModeInternal(themeMode, false);
    }

    // Decodes an obfuscated string into out[0]; per-character work is done by reflectively loaded helpers.
    private static void decodeString(char[] encoded, int offset, int rotation, int length, boolean reverse, Object[] out) {
        // Each character is shifted by offset and then replaced by the result of a reflectively
        // found static method. An optional left rotation and reversal follow. Any failure leaves
        // out[0] unset and propagates.
        try {
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            // The loop never increments state.index itself. Progress depends on the stepper method
            // further down, which receives the shared state object.
            while (state.index < length) {
                state.current = encoded[state.index];
                decoded[state.index] = (char) (offset + state.current);
                int index = state.index;
                char value = decoded[index];
                char decodedValue;
                try {
                    // The shifted character and decodeKey are passed as two int arguments. The
                    // method's Character result replaces the shifted character in the array.
                    Object[] args = new Object[] {(int) value, decodeKey};
                    int classId = 1141 - KeyEvent.getDeadChar(0, 0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class<?> decoder = (Class<?>) ClassTable.lookup(classId,
                            31 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            (char) Drawable.resolveOpacity(0, 0));
                    byte one = (byte) 1;
                    byte zero = (byte) (one - 1);
                    decodedValue = (Character) decoder.getMethod(decodeMethodName(one, zero, (byte) (zero - 1)), int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the target, so the cause is
                    // rethrown to surface the original error. Errors from the lookup itself have
                    // no cause and are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = decodedValue;
                try {
                    // The same state object is passed as both arguments. This call is expected to
                    // advance state.index, which is what ends the loop.
                    Object[] args = new Object[] {state, state};
                    Class<?> stepper = (Class<?>) ClassTable.lookup(1051 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3,
                            (char) (13261 - (ViewConfiguration.getEdgeSlop() >> 16)));
                    byte zero = (byte) 0;
                    stepper.getMethod(decodeMethodName(zero, zero, (byte) (zero - 1)), Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Rotates left by rotation through a copy. Example: length 5, rotation 3 turns abcde
            // into deabc. A rotation larger than length makes arraycopy throw, and the outer catch
            // passes that on.
            if (rotation > 0) {
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
            }
            // Reversal writes from the end backwards into a new array. Like the first loop, it
            // relies on the reflective stepper to advance state.index.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = new Object[] {state, state};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1050;
                        int classKey = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3;
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> stepper = (Class<?>) ClassTable.lookup(classId, classKey,
                                (char) (13261 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)));
                        byte zero = (byte) 0;
                        stepper.getMethod(decodeMethodName(zero, zero, (byte) (zero - 1)), Object.class, Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                decoded = reversed;
            }
            // Written only after every step succeeded, so callers reading out[0] see either a
            // complete string or an exception.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike without wrapping. The throw keyword
            // only satisfies the compiler, because rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The deprecated String(byte[], int) constructor is used below; each byte becomes one
     * character, with its high byte set from the second argument.
     */
    @SuppressWarnings("deprecation")
    private static String decodeMethodName(byte seed, byte lengthSeed, byte start) {
        byte[] table = METHOD_NAME_TABLE;
        // The first character comes from seed. Each following character adds the next table entry
        // to the running value, starting five entries after start.
        int value = seed * 57 + 65;
        int position = start + 4;
        // The name is lengthSeed * 4 + 1 characters long. Every call in this class passes 0 here,
        // so the loop stops after one character and never reads the table.
        int size = lengthSeed * 4 + 1;
        byte[] name = new byte[size];
        int last = size - 1;
        int i = 0;
        // A null table only changes the starting value. A longer name would still index the table
        // in the loop.
        if (table == null) {
            value = last + position;
        }
        // The exit check sits between writing name[i] and reading the table. This is why a
        // one-character name needs no table entries.
        while (true) {
            position++;
            name[i] = (byte) value;
            if (i == last) {
                return new String(name, 0);
            }
            value += table[position];
            i++;
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable escapes unchanged. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
