package o

import androidx.compose.ui.state.ToggleableState

/**
 * Выбор анимации по начальному и целевому состоянию перехода.
 */
internal val verticalDragColor: (StateTransition.Phase<ToggleableState>, UiComposer, Int) -> MotionSpec<Float> =
    { segment, composer, _ ->
        composer.startGroup(1075283605)
        val spec: MotionSpec<Float> = when {
            // Checked in order: leaving Off takes JumpSpec(0), entering Off takes JumpSpec(100),
            // and any other transition takes timedSpec(100).
            segment.initialState() == ToggleableState.Off ->
                JumpSpec(0)
            segment.targetState() == ToggleableState.Off ->
                JumpSpec(100)
            else ->
                timedSpec(100)
        }
        composer.endGroup()
        spec
    }
