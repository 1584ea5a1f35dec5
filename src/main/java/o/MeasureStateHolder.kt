/*
 * Holds the Boolean composition local that switches minimum-size enforcement on or off, with its
 * default taken from BoxMeasureInitLambda. enforceMinimumSize passes three things to
 * OnPositionedModifier.wrap: the modifier, an inspector-info lambda and PointerScrollSelector. The
 * selector later reads this holder's local through a Composer to decide what to return.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ValueElement
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled

object MeasureStateHolder {

    private val minimumSizeEnforcementKey =
        staticCompositionLocalOf(BoxMeasureInitLambda)

    /**
     * The info lambda is built only when debug inspector info is enabled. Otherwise a no-op
     * is passed, and PointerScrollSelector decides the wrapping.
     */
    infix fun enforceMinimumSize(modifier: Modifier): Modifier = OnPositionedModifier
        .wrap(
            modifier,
            if (isDebugInspectorInfoEnabled) {
                { info: InfoHost.Info ->
                    info.properties.entries.add(
                        ValueElement(
                            "README",
                            "Adds outer padding to measure at least 48.dp (default) in size to disambiguate touch interactions if the element would measure smaller"
                        )
                    )
                    // The lambda must yield Unit, so the Boolean result of the add call is
                    // dropped.
                    Unit
                }
            } else {
                SwipeableOffsetHelper.noOp()
            },
            PointerScrollSelector
        )

    fun minimumSizeEnforcement(): ProvidableCompositionLocal<Boolean> = minimumSizeEnforcementKey
}
