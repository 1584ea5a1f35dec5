package o

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Animation spec whose vectorized forms are created with [delayMillis].
 */
class DelayedSpec<T>(
    /** Amount of time that the animation should be delayed. */
    private val delayMillis: Int = 0
) : getUseCompatPadding<T> {
    /**
     * Both vectorized forms depend only on delayMillis, and the converter is ignored.
     */
    override fun <V : androidx.compose.animation.core.AnimationVector> write(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> =
        `AnimatedEnterExitMeasurePolicy$measure$1`(delayMillis)

    override fun <V : androidx.compose.animation.core.AnimationVector> RemoteActionCompatParcelizer(converter: TwoWayConverter<T, V>): trimToSize<V> =
        `AnimatedEnterExitMeasurePolicy$measure$1`(delayMillis)

    /**
     * Equality and hash use only delayMillis, so two specs with 0 are equal and hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        return other is DelayedSpec<*> && other.delayMillis == delayMillis
    }

    override fun hashCode(): Int {
        return delayMillis
    }
}
