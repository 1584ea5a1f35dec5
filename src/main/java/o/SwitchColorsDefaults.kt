package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color as ColorValue

/**
 * Any read without an override gets a fresh switchColors() built with every default.
 */
public val dragColorsProvider: ProvidableCompositionLocal<SwitchColors> = staticCompositionLocalOf { switchColors() }

/**
 * Цвет содержимого для цвета [forState] из набора;
 * [ColorValue.Companion.defaultColor], если такого цвета в наборе нет.
 */
fun SwitchColors.thumbColor(forState: ColorValue): ColorValue {
    var result: ColorValue
    // Branches are tested in this order, so if two fields hold the same color, the earlier branch
    // wins.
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
        // A forState that matches no field gives defaultColor, which thumbColorOrDefault reads as
        // "not found".
        result = ColorValue.Companion.defaultColor()
    }
    return result
}

/**
 * Цвет содержимого из набора текущей темы; если его нет — значение [contentColorProvider].
 */
fun thumbColorOrDefault(forState: ColorValue, composer: UiComposer): ColorValue {
    val colorToCheck = SwitchTheme.colors(composer).thumbColor(forState)
    // A matched color equal to defaultColor cannot be told apart from "not found" and falls back
    // to contentColorProvider.
    return if (colorToCheck != ColorValue.Companion.defaultColor()) colorToCheck else composer.consume(contentColorProvider)
}

fun SwitchColors.checkedColor(): ColorValue {
    // When enabled is false, iconUnchecked is returned instead of thumbChecked.
    return if (this.enabled.value) this.thumbChecked.value else this.iconUnchecked.value
}

/**
 * Overwrites the values of this set in place and only reads from; all twelve colors and enabled
 * are copied.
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

fun switchColorsDefault(
    thumbunchecked: ColorValue,
    trackunchecked: ColorValue,
    bgchecked: ColorValue
): SwitchColors {
    // Passes false as the last argument where switchColors passes true. Each literal is masked to
    // its low 32 bits and shifted into the upper half, so 0x1 becomes 0x1_0000_0000.
    return SwitchColors(
        thumbunchecked,
        trackunchecked,
        bgchecked,
        bgchecked,
        ColorValue((4279374354L.toULong() and 0xffffffffUL) shl 32),
        ColorValue((4279374354L.toULong() and 0xffffffffUL) shl 32),
        ColorValue((0xffffffffUL and 4291782265L.toULong()) shl 32),
        ColorValue.Companion.black(),
        ColorValue.Companion.black(),
        ColorValue.Companion.white(),
        ColorValue.Companion.white(),
        ColorValue.Companion.black(),
        false
    )
}

/**
 * Создаёт [SwitchColors]; незаданные цвета берутся по умолчанию.
 */
fun switchColors(
    thumbunchecked: ColorValue = ColorValue((4284612846L.toULong() and 0xffffffffUL) shl 32),
    trackunchecked: ColorValue = ColorValue((4281794739L.toULong() and 0xffffffffUL) shl 32),
    bgchecked: ColorValue = ColorValue((4278442694L.toULong() and 0xffffffffUL) shl 32),
    trackChecking: ColorValue = ColorValue((4278290310L.toULong() and 0xffffffffUL) shl 32),
    thumbOn: ColorValue = ColorValue.Companion.white(),
    trackOn: ColorValue = ColorValue.Companion.white(),
    thumbOff: ColorValue = ColorValue((4289724448L.toULong() and 0xffffffffUL) shl 32),
    trackOff: ColorValue = ColorValue.Companion.white(),
    thumbChecking: ColorValue = ColorValue.Companion.black(),
    thumbOnDisable: ColorValue = ColorValue.Companion.black(),
    trackOnDisable: ColorValue = ColorValue.Companion.black(),
    thumbOffDisable: ColorValue = ColorValue.Companion.white()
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
