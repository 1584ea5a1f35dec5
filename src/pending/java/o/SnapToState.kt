/*
 * Composable helpers: snapToRadius remembers an ExpandShrinkModifierCurrentSize, rebuilt whenever
 * currentFloatState changes; enterExitCarrier only delegates.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object SnapToState {
    @Composable
    fun snapToRadius(): FloatValueHolder {
        val key = currentFloatState()
        return remember(key) { ExpandShrinkModifierCurrentSize(key) }
    }

    @Composable
    fun enterExitCarrier(): EnterExitValue {
        return animatedEnterExitImpl()
    }
}
