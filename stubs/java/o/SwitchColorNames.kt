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
    thumbChecked: ColorValue,
    trackChecked: ColorValue,
    thumbUnchecked: ColorValue,
    trackUnchecked: ColorValue,
    iconChecked: ColorValue,
    iconUnchecked: ColorValue,
    thumbDisabled: ColorValue,
    trackDisabled: ColorValue,
    thumbChecking: ColorValue,
    trackChecking: ColorValue,
    iconDisabled: ColorValue,
    iconChecking: ColorValue,
    enabled: Boolean
) {
    val thumbChecked: MutableState<ColorValue> = mutableStateOf(thumbChecked)
    val trackChecked: MutableState<ColorValue> = mutableStateOf(trackChecked)
    val thumbUnchecked: MutableState<ColorValue> = mutableStateOf(thumbUnchecked)
    val trackUnchecked: MutableState<ColorValue> = mutableStateOf(trackUnchecked)
    val iconChecked: MutableState<ColorValue> = mutableStateOf(iconChecked)
    val iconUnchecked: MutableState<ColorValue> = mutableStateOf(iconUnchecked)
    val thumbDisabled: MutableState<ColorValue> = mutableStateOf(thumbDisabled)
    val trackDisabled: MutableState<ColorValue> = mutableStateOf(trackDisabled)
    val thumbChecking: MutableState<ColorValue> = mutableStateOf(thumbChecking)
    val trackChecking: MutableState<ColorValue> = mutableStateOf(trackChecking)
    val iconDisabled: MutableState<ColorValue> = mutableStateOf(iconDisabled)
    val iconChecking: MutableState<ColorValue> = mutableStateOf(iconChecking)
    val enabled: MutableState<Boolean> = mutableStateOf(enabled)
}

/** The colour of content drawn on a background (text, icons), black unless provided. */
val contentColorProvider: ProvidableCompositionLocal<ColorValue> = LocalContentColor

object SwitchTheme {
    /** The palette provided at this point of the composition. */
    @JvmStatic
    fun colors(composer: UiComposer): SwitchColors = composer.consume(dragColorsProvider)
}

/** No colour: what a lookup that found none gives. */
fun Color.Companion.defaultColor(): Color = Color.Unspecified

fun Color.Companion.black(): Color = Color.Black

fun Color.Companion.white(): Color = Color.White
