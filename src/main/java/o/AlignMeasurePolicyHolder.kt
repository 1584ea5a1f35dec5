/*
 * Provides the static composition local for Typography, whose default comes from
 * EmptyMeasurePolicyFactory. It also has a helper that gives a TextStyle a font family when it has
 * none.
 */
package o

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

object AlignMeasurePolicyHolder {

    private val emptyPolicyKey =
        staticCompositionLocalOf(EmptyMeasurePolicyFactory)

    fun emptyPolicy(): ProvidableCompositionLocal<Typography> = emptyPolicyKey

    fun withDefaultAttribute(
        param: TextStyle,
        attribute: FontFamily
    ): TextStyle {
        // A style that already names a font family is returned unchanged.
        return if (param.toSpanStyle().fontFamily == null) {
            TextStyle.copyWith(
                param, 0L, 0L, null, null, null, attribute, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262111
            )
        } else {
            param
        }
    }
}
