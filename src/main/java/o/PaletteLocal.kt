package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ColorSource
import app.ThemeColorSource
import app.UiCompositionLocal
import com.prirero.android.helpers.ContrastModeColor

/**
 * The app's colours as the compiled body of the debug list's card (o/ANRExceptionFourItemsDefault4) reads
 * them: a composition local whose value, unless a caller provides one, is the theme's [ThemeColorSource].
 * Declared nowhere; written from that body (it resolves the card's background through it).
 */
object PaletteLocal {
    private val LocalColorSource = staticCompositionLocalOf<ColorSource> { ThemeColorSource() }

    @JvmStatic
    fun key(): ProviderLookup = UiCompositionLocal(LocalColorSource)
}

/** The body's name for [ColorSource.colorOrContrastModeColor]. */
fun ColorSource.resolve(color: Color, contrastModeColor: ContrastModeColor, hasVibrantTheme: Boolean): Color =
    colorOrContrastModeColor(color, contrastModeColor, hasVibrantTheme)
