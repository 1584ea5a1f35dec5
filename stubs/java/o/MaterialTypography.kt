// The pieces of compose material that the decompiled compose material copies call
// (o/AlignMeasurePolicyHolder and o/EmptyMeasurePolicyFactory: material's typography helpers and
// LocalTypography's default; o/FixedThreshold: material's fixed swipe threshold): Typography's
// constructor with a default mask (served material 1.0.0's class), the swipe threshold
// interface (the copy's own form: material's ThresholdConfig is an extension on Density), TextStyle's copy
// with a default mask and Dp's helpers (handed on to the served Dp).
package o

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Typography's constructor with a default mask: bit i set takes the default of parameter i
 * (0 the default font family, 1..13 the styles h1..overline).
 */
fun EmptyMeasurePolicy(
    family: FontFamily?, h1: TextStyle?, h2: TextStyle?, h3: TextStyle?, h4: TextStyle?,
    h5: TextStyle?, h6: TextStyle?, subtitle1: TextStyle?, subtitle2: TextStyle?, body1: TextStyle?,
    body2: TextStyle?, button: TextStyle?, caption: TextStyle?, overline: TextStyle?, mask: Int
): Typography {
    val defaultFamily = if (mask and 1 != 0) FontFamily.Default else family!!
    val d = Typography(defaultFamily)
    fun pick(bit: Int, given: TextStyle?, default: TextStyle) = if (mask and (1 shl bit) != 0) default else given!!
    return Typography(
        defaultFamily, pick(1, h1, d.h1), pick(2, h2, d.h2), pick(3, h3, d.h3), pick(4, h4, d.h4),
        pick(5, h5, d.h5), pick(6, h6, d.h6), pick(7, subtitle1, d.subtitle1), pick(8, subtitle2, d.subtitle2),
        pick(9, body1, d.body1), pick(10, body2, d.body2), pick(11, button, d.button),
        pick(12, caption, d.caption), pick(13, overline, d.overline)
    )
}

/** A text unit from its packed value (type in the upper bits: 1 sp, 2 em, else unspecified). */
internal fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/**
 * [style]'s copy with a default mask: bit i set keeps the style's own value of parameter i, in
 * TextStyle.copy's order; colours and units come packed.
 */
fun TextStyle.Companion.copyWith(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?,
    letterSpacing: Long, baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?, background: Long, textDecoration: TextDecoration?, shadow: Shadow?,
    textAlign: TextAlign?, textDirection: TextDirection?, lineHeight: Long, textIndent: TextIndent?,
    mask: Int
): TextStyle {
    fun keep(bit: Int) = mask and (1 shl bit) != 0
    return style.copy(
        color = if (keep(0)) style.color else Color(color.toULong()),
        fontSize = if (keep(1)) style.fontSize else textUnit(fontSize),
        fontWeight = if (keep(2)) style.fontWeight else fontWeight,
        fontStyle = if (keep(3)) style.fontStyle else fontStyle,
        fontSynthesis = if (keep(4)) style.fontSynthesis else fontSynthesis,
        fontFamily = if (keep(5)) style.fontFamily else fontFamily,
        fontFeatureSettings = if (keep(6)) style.fontFeatureSettings else fontFeatureSettings,
        letterSpacing = if (keep(7)) style.letterSpacing else textUnit(letterSpacing),
        baselineShift = if (keep(8)) style.baselineShift else baselineShift,
        textGeometricTransform = if (keep(9)) style.textGeometricTransform else textGeometricTransform,
        localeList = if (keep(10)) style.localeList else localeList,
        background = if (keep(11)) style.background else Color(background.toULong()),
        textDecoration = if (keep(12)) style.textDecoration else textDecoration,
        shadow = if (keep(13)) style.shadow else shadow,
        textAlign = if (keep(14)) style.textAlign else textAlign,
        textDirection = if (keep(15)) style.textDirection else textDirection,
        lineHeight = if (keep(16)) style.lineHeight else textUnit(lineHeight),
        textIndent = if (keep(17)) style.textIndent else textIndent,
    )
}

/** Compose material's swipe threshold: the offset between two anchors at which a swipe settles. */
interface SwipeThreshold {
    fun computeThreshold(density: ValueConverter, fromValue: Float, toValue: Float): Float
}

/** Dp's helpers on its raw float value, handed on to the served Dp. */
object FloatUtils {
    fun dp(value: Float): Float = value

    fun toDp(value: Float): Dp = Dp(value)

    fun floatEquals(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    fun floatHash(value: Float): Int = Dp(value).hashCode()

    fun floatToString(value: Float): String = Dp(value).toString()
}
