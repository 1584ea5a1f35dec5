// Stand-in for androidx.compose.material (compose material is not served by the registry):
// CircularProgressIndicator, with the parameters accompanist's SwipeRefreshIndicator calls (in this file, whose
// class name it calls), over compose foundation/ui.
package androidx.compose.material

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** An arc that turns for as long as it is shown. */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF6200EE),
    strokeWidth: Dp = 4.dp,
) {
    val transition = rememberInfiniteTransition()
    val angle = transition.animateFloat(
        0f, 360f, infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart)
    )
    Canvas(modifier.size(40.dp)) {
        drawArc(color, angle.value, 270f, false, style = Stroke(strokeWidth.toPx()))
    }
}
