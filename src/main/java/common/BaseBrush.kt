package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Declared nowhere in the first commit; written from `LiveStreamComposeContent`: the live stream
 * screen's background, one top-to-bottom gradient from the start colour through the accent and base
 * colours to the end colour (only the two offsets when no lists are given).
 */
object BaseBrush {
    fun createGradient(
        accentGradient: List<Color> = emptyList(),
        baseGradient: List<Color> = emptyList(),
        startColor: Color,
        endColor: Color
    ): Brush = Brush.verticalGradient(listOf(startColor) + accentGradient + baseGradient + endColor)
}

fun baseBrush(): BaseBrush = BaseBrush

/** The background a live stream screen draws behind its content. */
val LocalGradientBrush = staticCompositionLocalOf<Brush> { SolidColor(Color.Transparent) }
