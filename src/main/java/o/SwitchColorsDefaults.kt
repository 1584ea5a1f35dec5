/*
 * Defines the default switch color set shared through a static composition local, and helpers that
 * work on a SwitchColors set. thumbColor maps a color in the set to its paired content color, and
 * thumbColorOrDefault adds a fallback from the current theme. checkedColor picks a color by the
 * set's enabled flag, and copyColors overwrites one set's values with another's.
 * switchColorsDefault and switchColors are the two factories, built with enabled false and true
 * respectively.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The default value comes from switchColors() with every argument left at its default, so it has
 * enabled set to true.
 */
public val dragColorsProvider: ProvidableCompositionLocal<SwitchColors> = staticCompositionLocalOf { switchColors() }

/**
 * Цвет содержимого для цвета [forState] из набора;
 * [Color.Companion.defaultColor], если такого цвета в наборе нет.
 */
fun SwitchColors.thumbColor(forState: Color): Color {
    // Branches are tested in order and the first match wins, so a color stored in several fields
    // maps by the earliest one. For example, a color equal to iconUnchecked yields iconDisabled
    // only if it matched no earlier field.
    var result: Color
    if (forState == this.thumbChecked.value) {
        result = this.trackDisabled.value
    } else if (forState == this.trackChecked.value) {
        result = this.trackDisabled.value
    } else if (forState == this.thumbUnchecked.value) {
        result = this.thumbChecking.value
    } else if (forState == this.trackUnchecked.value) {
        result = this.thumbChecking.value
    } else if (forState == this.iconChecked.value) {
        result = this.trackChecking.value
    } else if (forState == this.iconUnchecked.value) {
        result = this.iconDisabled.value
    } else if (forState == this.thumbDisabled.value) {
        result = this.iconChecking.value
    } else {
        // Color.Companion.defaultColor() acts as the "not found" result that thumbColorOrDefault
        // tests for.
        result = Color.Companion.defaultColor()
    }
    return result
}

/**
 * Цвет содержимого из набора текущей темы; если его нет — значение [contentColorProvider].
 */
fun thumbColorOrDefault(forState: Color, composer: UiComposer): Color {
    val colorToCheck = SwitchTheme.colors(composer).thumbColor(forState)
    // A color found in the set that itself equals defaultColor() is treated as missing and also
    // falls back to contentColorProvider.
    return if (colorToCheck != Color.Companion.defaultColor()) colorToCheck else composer.consume(contentColorProvider)
}

fun SwitchColors.checkedColor(): Color {
    return if (this.enabled.value) this.thumbChecked.value else this.iconUnchecked.value
}

/**
 * Writes into the existing value holders instead of replacing the receiver, so anything already
 * reading its fields sees the new values. All thirteen values are copied, including the enabled
 * flag.
 */
fun SwitchColors.copyColors(from: SwitchColors) {
    this.thumbChecked.value = from.thumbChecked.value
    this.trackChecked.value = from.trackChecked.value
    this.thumbUnchecked.value = from.thumbUnchecked.value
    this.trackUnchecked.value = from.trackUnchecked.value
    this.iconChecked.value = from.iconChecked.value
    this.iconUnchecked.value = from.iconUnchecked.value
    this.thumbDisabled.value = from.thumbDisabled.value
    this.trackDisabled.value = from.trackDisabled.value
    this.thumbChecking.value = from.thumbChecking.value
    this.trackChecking.value = from.trackChecking.value
    this.iconDisabled.value = from.iconDisabled.value
    this.iconChecking.value = from.iconChecking.value
    this.enabled.value = from.enabled.value
}

/**
 * The fourth argument reuses bgchecked, and the remaining colors are fixed. Each packed Color
 * masks a 32-bit value and shifts it into the upper 32 bits of the ULong.
 */
fun switchColorsDefault(
    thumbunchecked: Color,
    trackunchecked: Color,
    bgchecked: Color
): SwitchColors {
    // Arguments are positional, so their order must match the SwitchColors constructor's parameter
    // order.
    return SwitchColors(
        thumbunchecked,
        trackunchecked,
        bgchecked,
        bgchecked,
        Color((4279374354L.toULong() and 0xffffffffUL) shl 32),
        Color((4279374354L.toULong() and 0xffffffffUL) shl 32),
        Color((0xffffffffUL and 4291782265L.toULong()) shl 32),
        Color.Companion.black(),
        Color.Companion.black(),
        Color.Companion.white(),
        Color.Companion.white(),
        Color.Companion.black(),
        false
    )
}

/**
 * Создаёт [SwitchColors]; незаданные цвета берутся по умолчанию.
 */
fun switchColors(
    thumbunchecked: Color = Color((4284612846L.toULong() and 0xffffffffUL) shl 32),
    trackunchecked: Color = Color((4281794739L.toULong() and 0xffffffffUL) shl 32),
    bgchecked: Color = Color((4278442694L.toULong() and 0xffffffffUL) shl 32),
    trackChecking: Color = Color((4278290310L.toULong() and 0xffffffffUL) shl 32),
    thumbOn: Color = Color.Companion.white(),
    trackOn: Color = Color.Companion.white(),
    thumbOff: Color = Color((4289724448L.toULong() and 0xffffffffUL) shl 32),
    trackOff: Color = Color.Companion.white(),
    thumbChecking: Color = Color.Companion.black(),
    thumbOnDisable: Color = Color.Companion.black(),
    trackOnDisable: Color = Color.Companion.black(),
    thumbOffDisable: Color = Color.Companion.white()
): SwitchColors = SwitchColors(
    thumbunchecked,
    trackunchecked,
    bgchecked,
    trackChecking,
    thumbOn,
    trackOn,
    thumbOff,
    trackOff,
    thumbChecking,
    thumbOnDisable,
    trackOnDisable,
    thumbOffDisable,
    true
)
