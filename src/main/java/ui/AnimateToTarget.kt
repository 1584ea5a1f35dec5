package ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

// Animates the state to 1 when active, else to 0.8.
internal class AnimateToTarget(
    private val state: Animatable<Float, AnimationVector1D>,
    private val active: Boolean,
    private val animationSpec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {

    /**
     * If animateTo throws, the exception propagates from invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike AnimateToTargetThenInvoke, inactive targets 0.8f rather than 0f, and nothing runs
        // after animateTo returns.
        state.animateTo(if (active) 1f else 0.8f, animationSpec)
    }
}
