/*
 * Material shape set in which small and medium components get 4 dp rounded corners and large
 * components get square corners.
 */
package o

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Insets = Shapes(
    RoundedCornerShape(CornerSize(4.dp)),
    RoundedCornerShape(CornerSize(4.dp)),
    RoundedCornerShape(CornerSize(0.dp))
)
