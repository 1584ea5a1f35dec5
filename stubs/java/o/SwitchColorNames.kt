// Stand-in for compose material's colours (the copy's own forms, not served material 1.0.0's), under the names that its decompiled colours copy
// o/SwitchColorsDefaults (material's Colors functions: lightColors, darkColors, contentColorFor,
// primarySurface, updateColorsFrom, LocalColors) gives them: SwitchColors is material's Colors (twelve
// colours and whether the palette is light, each a state so that a copied palette recomposes its
// readers), SwitchTheme.colors is MaterialTheme.colors, contentColorProvider is served material's
// LocalContentColor itself, so the copy reads the content colour that material's surfaces provide.
package o

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class SwitchColors(
    thumbChecked: Color,
    trackChecked: Color,
    thumbUnchecked: Color,
    trackUnchecked: Color,
    iconChecked: Color,
    iconUnchecked: Color,
    thumbDisabled: Color,
    trackDisabled: Color,
    thumbChecking: Color,
    trackChecking: Color,
    iconDisabled: Color,
    iconChecking: Color,
    enabled: Boolean
) {
    val thumbChecked: MutableState<Color> = mutableStateOf(thumbChecked)
    val trackChecked: MutableState<Color> = mutableStateOf(trackChecked)
    val thumbUnchecked: MutableState<Color> = mutableStateOf(thumbUnchecked)
    val trackUnchecked: MutableState<Color> = mutableStateOf(trackUnchecked)
    val iconChecked: MutableState<Color> = mutableStateOf(iconChecked)
    val iconUnchecked: MutableState<Color> = mutableStateOf(iconUnchecked)
    val thumbDisabled: MutableState<Color> = mutableStateOf(thumbDisabled)
    val trackDisabled: MutableState<Color> = mutableStateOf(trackDisabled)
    val thumbChecking: MutableState<Color> = mutableStateOf(thumbChecking)
    val trackChecking: MutableState<Color> = mutableStateOf(trackChecking)
    val iconDisabled: MutableState<Color> = mutableStateOf(iconDisabled)
    val iconChecking: MutableState<Color> = mutableStateOf(iconChecking)
    val enabled: MutableState<Boolean> = mutableStateOf(enabled)
}

/** The colour of content drawn on a background (text, icons), black unless provided. */
val contentColorProvider: ProvidableCompositionLocal<Color> = LocalContentColor

object SwitchTheme {
    /** The palette provided at this point of the composition. */
    @JvmStatic
    fun colors(composer: UiComposer): SwitchColors = composer.consume(dragColorsProvider)
}

/** No colour: what a lookup that found none gives. */
fun Color.Companion.defaultColor(): Color = Color.Unspecified

fun Color.Companion.black(): Color = Color.Black

fun Color.Companion.white(): Color = Color.White
