package o

import androidx.compose.animation.EnterExitState

object StreamStateDefaultLambda : Function1<StateTransition.Segment<EnterExitState>, MotionSpec<ReadObserver>> {
    /**
     * Has no state: every segment gets the default offset spec.
     */
    override fun invoke(p1: StateTransition.Segment<EnterExitState>): MotionSpec<ReadObserver> = MotionSpecs.defaultOffsetSpec()
}
