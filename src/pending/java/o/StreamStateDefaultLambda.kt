/*
 * Supplies the default offset animation spec for every enter or exit segment, whatever states it
 * spans.
 */
package o

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.unit.IntOffset

object StreamStateDefaultLambda : Function1<StateTransition.Segment<EnterExitState>, MotionSpec<IntOffset>> {
    override fun invoke(p1: StateTransition.Segment<EnterExitState>): MotionSpec<IntOffset> = MotionSpecs.defaultOffsetSpec()
}
