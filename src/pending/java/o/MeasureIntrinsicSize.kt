/*
 * On read, any held target is reported wrapped in AnimateValueRequest and the holder is emptied.
 * With nothing held, read does nothing.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

class MeasureIntrinsicSize(private val animation: MutableState<AnimationTarget>, private val animationSpec: FragmentStrictMode.read?) : IntrinsicSize {
    override fun read() {
        animation.takeTarget()?.let {
            animationSpec?.AudioAttributesCompatParcelizer(AnimateValueRequest(it))
            animation.setTarget(null)
        }
    }
}
