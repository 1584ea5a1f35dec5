/*
 * Wraps Compose content in a MaterialTheme whose palette comes from the lightTheme flag, with
 * default Typography and Insets as the shapes.
 */
package app

import com.prirero.android.helpers.ContrastModeHelper
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import internal.ServiceLocator
import o.Insets
import o.primary
import o.secondary
import o.surface
import o.tertiary

/**
 * Light palette: the secondary value fills the primaryVariant role and tertiary fills the
 * secondary role, while unset roles keep the lightColors defaults.
 */
private val lightColors = lightColors(
    primary = primary,
    primaryVariant = secondary,
    secondary = tertiary,
)
/**
 * The dark palette uses surface as primary and otherwise mirrors the light palette's role mapping.
 */
private val darkColors = darkColors(
    primary = surface,
    primaryVariant = secondary,
    secondary = tertiary,
)

/**
 * Applies the app's colors, typography and shapes to [content].
 */
@Composable
fun AppTheme(
    lightTheme: Boolean = ServiceLocator.getContrastModeHelper().appearance != ContrastModeHelper.Appearance.Default,
    content: @Composable () -> Unit,
) {
    // lightTheme defaults to true for any appearance other than Default, so the Default appearance
    // selects darkColors.
    MaterialTheme(
        colors = if (lightTheme) lightColors else darkColors,
        typography = Typography(),
        shapes = Insets,
        content = content
    )
}
