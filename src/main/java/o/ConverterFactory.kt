package o

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * T is fixed per factory, while V is chosen on each call by the converter passed in.
 */
interface ConverterFactory<T> {
    /** Creates a spec that works on the vectors of [typeConverter]. */
    fun <V : androidx.compose.animation.core.AnimationVector> create(typeConverter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
