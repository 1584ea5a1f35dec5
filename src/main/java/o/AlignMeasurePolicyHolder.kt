package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

object AlignMeasurePolicyHolder {

    private val emptyPolicyKey =
        staticCompositionLocalOf(EmptyMeasurePolicyFactory)

    fun emptyPolicy(): ProvidableCompositionLocal<EmptyMeasurePolicy> = emptyPolicyKey

    fun withDefaultAttribute(
        param: TextStyle,
        attribute: StyleAttribute
    ): TextStyle {
        // Fills in the attribute only when none is set. An existing attribute keeps the same
        // instance unchanged.
        return if (param.details.attribute == null) {
            TextStyle.copyWith(
                param, 0L, 0L, null, null, null, attribute, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262111
            )
        } else {
            param
        }
    }
}
