/*
 * Supplies the default Typography: an EmptyMeasurePolicy built with every nullable argument null.
 */
package o

import androidx.compose.material.Typography

object EmptyMeasurePolicyFactory : Function0<Typography> {
    override fun invoke() = EmptyMeasurePolicy(
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, 16383
    )
}
