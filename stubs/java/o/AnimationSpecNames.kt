// Compose animation-core's types under the names that the decompiled AnimationSpec copy
// (o/ConverterFactory, with shared/TypedConverterFactory as FiniteAnimationSpec) gives them:
// the served classes themselves.
package o

@Suppress("ClassName") typealias getCardElevation = androidx.compose.animation.core.AnimationVector
@Suppress("ClassName") typealias resize<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
@Suppress("ClassName") typealias sizeOf<V> = androidx.compose.animation.core.VectorizedAnimationSpec<V>
