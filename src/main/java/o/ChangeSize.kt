/*
 * Groups an alignment, a DpSize-to-DpSize function, a finite DpSize animation spec and a clip
 * flag.
 */
package o

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize

data class ChangeSize(
    val alignment: Alignment,
    val size: (DpSize) -> DpSize,
    val animationSpec: FiniteAnimationSpec<DpSize>,
    val clip: Boolean
)
