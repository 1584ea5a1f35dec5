package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object AlignMeasurePolicyHolder {

    private val emptyPolicyKey =
        staticCompositionLocalOf(EmptyMeasurePolicyFactory)

    fun emptyPolicy(): ProvidableCompositionLocal<EmptyMeasurePolicy> = emptyPolicyKey

    fun withDefaultAttribute(
        param: ColorResult,
        attribute: StyleAttribute
    ): ColorResult {
        // Fills in the attribute only when none is set. An existing attribute keeps the same
        // instance unchanged.
        return if (param.details.attribute == null) {
            ColorResult.copyWith(
                param, 0L, 0L, null, null, null, attribute, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262111
            )
        } else {
            param
        }
    }
}
