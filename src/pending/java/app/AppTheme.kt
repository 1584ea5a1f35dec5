package app

import com.prirero.android.helpers.ContrastModeHelper
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Both palettes share primaryVariant and secondary; only primary differs between light and dark.
 */
private val lightColors = createColors(
    primary = resources.primary(),
    primaryVariant = resources.secondary(),
    secondary = resources.tertiary(),
)
private val darkColors = createColorPalette(
    primary = resources.alternatePrimary(),
    primaryVariant = resources.secondary(),
    secondary = resources.tertiary(),
)

/**
 * Applies the app's colors, typography and shapes to [content].
 */
@Composable
fun AppTheme(
    lightTheme: Boolean = ThemeDefaults.settings().appearance != ContrastModeHelper.Appearance.Default,
    content: @Composable () -> Unit,
) {
    // With the default argument, the light palette applies whenever the appearance setting is
    // anything other than Default.
    MaterialTheme(
        colors = if (lightTheme) lightColors else darkColors,
        typography = AppTypography.typography(),
        shapes = AppShapes.shapes(),
        content = content
    )
}
