// Compose text types under the names that the decompiled copies give them (o/DefaultStyles, the
// app's default style; o/ProfileInstallRunnable names the weight): a font weight and its default,
// a font family and its default, and a text unit from its packed value.
package o

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

typealias TextWeight = FontWeight

/** The normal weight (400). */
fun FontWeight.Companion.defaultInstance(): FontWeight = FontWeight.Normal

typealias ReportGroup = FontFamily

/** The platform's default font family. */
fun FontFamily.Companion.defaultInstance(): FontFamily = FontFamily.Default

object ColorWrapper {
    /** A text unit from its packed bits (type in the upper word: 1 sp, 2 em, else unspecified). */
    fun packFloatBits(packed: Long): TextUnit = textUnit(packed)
}
