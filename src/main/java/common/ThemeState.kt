package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * Declared nowhere in the first commit; written from `LiveStreamComposeContent`, which reads it from
 * [LocalThemeState]: whether the screen draws dark, and the two colours its light background runs
 * between. [current] takes them from the app's contrast mode (its appearance, its first two
 * background colours).
 */
class ThemeState(val isDark: Boolean, val startOffset: Color, val endOffset: Color) {
    companion object {
        fun current(helper: ContrastModeHelper = AppServices.contrastModeHelper()): ThemeState = ThemeState(
            helper.appearance == ContrastModeHelper.Appearance.Dark,
            Color(helper.resolveColor(ContrastModeColor.Background1)),
            Color(helper.resolveColor(ContrastModeColor.Background2))
        )
    }
}

/** The screen's theme state; a screen provides [ThemeState.current] at its root. */
val LocalThemeState = staticCompositionLocalOf { ThemeState.current() }
