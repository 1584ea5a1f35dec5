/*
 * Suspending action that, once run in a coroutine, stores the captured float into target.
 */
package o

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class WeightAnimationAction(
    private val value: Float,
    private val target: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        target.value = value
    }
}
