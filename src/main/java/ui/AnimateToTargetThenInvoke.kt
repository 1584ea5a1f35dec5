package ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

// Animates the state to 1 when active, else to 0, then runs onDone.
internal class AnimateToTargetThenInvoke(
    private val state: Animatable<Float, AnimationVector1D>,
    private val active: Boolean,
    private val animationSpec: AnimationSpec<Float>,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.animateTo(if (active) 1f else 0f, animationSpec)
        // onDone runs only after animateTo returns, so it fires once the animation ends; if
        // animateTo throws, including on cancellation, onDone is skipped.
        onDone()
    }
}
