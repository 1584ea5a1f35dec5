package o

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.ui.state.ToggleableState

/**
 * Выбор анимации по начальному и целевому состоянию перехода.
 */
internal val verticalDragColor: (Transition.Segment<ToggleableState>, UiComposer, Int) -> FiniteAnimationSpec<Float> =
    { segment, composer, _ ->
        composer.startGroup(1075283605)
        val spec: FiniteAnimationSpec<Float> = when {
            // Checked in order: leaving Off snaps at once, entering Off snaps after 100 ms,
            // and any other transition tweens over 100 ms.
            segment.initialState == ToggleableState.Off ->
                snap(0)
            segment.targetState == ToggleableState.Off ->
                snap(100)
            else ->
                tween(100)
        }
        composer.endGroup()
        spec
    }
