// Stand-in for androidx.compose.material (compose material is not served by the registry):
// a theme's Colors and contentColorFor, with the parameters accompanist's SwipeRefreshIndicator calls (in this file, whose
// class name it calls), over compose foundation/ui; lightColors/darkColors, the palettes app.AppTheme builds.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** A theme's colours: those the project and its libraries read. */
@Immutable
class Colors(
    val primary: Color = Color(0xFF6200EE),
    val surface: Color = Color.White,
    val background: Color = Color.White,
    val onPrimary: Color = Color.White,
    val onSurface: Color = Color.Black,
    val onBackground: Color = Color.Black,
    val primaryVariant: Color = Color(0xFF3700B3),
    val secondary: Color = Color(0xFF03DAC6),
)

/** A light palette: white surfaces with black text on them, white text on [primary]. */
fun lightColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
): Colors = Colors(
    primary = primary, surface = Color.White, background = Color.White, onPrimary = Color.White,
    onSurface = Color.Black, onBackground = Color.Black, primaryVariant = primaryVariant, secondary = secondary)

/** A dark palette: near-black surfaces with white text on them, black text on the (light) [primary]. */
fun darkColors(
    primary: Color = Color(0xFFBB86FC),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
): Colors = Colors(
    primary = primary, surface = Color(0xFF121212), background = Color(0xFF121212), onPrimary = Color.Black,
    onSurface = Color.White, onBackground = Color.White, primaryVariant = primaryVariant, secondary = secondary)

internal val LocalColors = staticCompositionLocalOf { Colors() }

/** The colour of content drawn on [backgroundColor]: the matching "on" colour, else the current one. */
@Composable
@ReadOnlyComposable
fun contentColorFor(backgroundColor: Color): Color {
    val colors = MaterialTheme.colors
    return when (backgroundColor) {
        colors.primary -> colors.onPrimary
        colors.surface -> colors.onSurface
        colors.background -> colors.onBackground
        else -> LocalTextStyle.current.color
    }
}

