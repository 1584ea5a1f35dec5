package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object MeasureStateHolder {

    private val minimumSizeEnforcementKey =
        staticCompositionLocalOf(BoxMeasureInitLambda)

    /**
     * The info lambda is built only when SwipeableOffsetHelper reports enabled. Otherwise a no-op
     * is passed, and PointerScrollSelector decides the wrapping.
     */
    infix fun enforceMinimumSize(modifier: PdfPage): PdfPage = OnPositionedModifier
        .wrap(
            modifier,
            if (SwipeableOffsetHelper.isEnabled()) {
                { info: InfoHost.Info ->
                    info.properties.entries.add(
                        PropertyEntry(
                            "README",
                            "Adds outer padding to measure at least 48.dp (default) in size to disambiguate touch interactions if the element would measure smaller"
                        )
                    )
                    Unit
                }
            } else {
                SwipeableOffsetHelper.noOp()
            },
            PointerScrollSelector
        )

    fun minimumSizeEnforcement(): ProvidableCompositionLocal<Boolean> = minimumSizeEnforcementKey
}
