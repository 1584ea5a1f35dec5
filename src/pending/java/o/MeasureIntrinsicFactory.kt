/*
 * Each call builds a new MeasureIntrinsicSize over the same shared holder and optional
 * animationSpec, and the scope argument is not used.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

internal class MeasureIntrinsicFactory(private val animation: MutableState<AnimationTarget>, private val animationSpec: FragmentStrictMode.read?) : Function1<ensureList.write.EffectScope, IntrinsicSize> {
    override fun invoke(intrinsicMeasureScope: ensureList.write.EffectScope): IntrinsicSize {
        return MeasureIntrinsicSize(animation = this.animation, animationSpec = this.animationSpec)
    }
}
