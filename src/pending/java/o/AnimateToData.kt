/*
 * Routes slide events to two suspend callbacks while keeping the current AnimationTarget in a
 * shared holder. animateTo swaps in a fresh target before calling velocityAction, and onFinished
 * and reset clear the holder before calling floatAction. Each change is reported to animationSpec
 * when one is given.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope

class AnimateToData(
    private val velocityAction: suspend (CoroutineScope, VelocityMath) -> Unit,
    private val floatAction: suspend (CoroutineScope, Float) -> Unit,
    private val holder: MutableState<AnimationTarget>,
    private val animationSpec: FragmentStrictMode.read?
) {
    /**
     * The new target is stored before the suspending velocityAction call, so code that reads the
     * holder while the call runs sees it.
     */
    suspend fun animateTo(coroutineScope: CoroutineScope, event: SlideInOutVelocity) {
        // A still running target is only announced, the holder is overwritten below
        val target = this.holder.takeTarget()
        target?.let { animationTarget ->
            animationSpec?.write(AnimateValueRequest(animationTarget))
        }
        val animationTarget = AnimationTarget()
        animationSpec?.write(animationTarget)
        this.holder.setTarget(animationTarget)
        velocityAction(coroutineScope, VelocityMath.fromValue(event.value))
    }

    suspend fun onFinished(coroutineScope: CoroutineScope, event: SlideInOutFinished) {
        val target = this.holder.takeTarget()
        target?.let { animationTarget ->
            animationSpec?.write(AnimateValueReset(animationTarget))
            this.holder.setTarget(null)
        }
        // floatAction still runs when no target was held.
        floatAction(coroutineScope, event.value)
    }

    suspend fun reset(coroutineScope: CoroutineScope) {
        val target = this.holder.takeTarget()
        target?.let { animationTarget ->
            animationSpec?.write(AnimateValueRequest(animationTarget))
            this.holder.setTarget(null)
        }
        // Reset always drives the value to 0.
        floatAction(coroutineScope, 0f)
    }
}
