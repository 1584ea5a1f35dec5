// Compose animation-core's, ui's and ui-unit's types under the names that the decompiled
// animation copies give them: o/ConverterFactory (AnimationSpec, with shared/TypedConverterFactory
// as FiniteAnimationSpec), o/Slide and o/ChangeSize (animation's slide and size-change data).
// The served classes themselves.
package o

@Suppress("ClassName") typealias getCardElevation = androidx.compose.animation.core.AnimationVector
@Suppress("ClassName") typealias resize<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
@Suppress("ClassName") typealias sizeOf<V> = androidx.compose.animation.core.VectorizedAnimationSpec<V>

typealias AnimationSpec<T> = androidx.compose.animation.core.AnimationSpec<T>
typealias ValueAnimationSpec<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>
/** o/Slide's offset function maps the full size to the offset. */
typealias SlideScope = androidx.compose.ui.unit.IntSize
typealias ReadObserver = androidx.compose.ui.unit.IntOffset
typealias TextFieldLayoutHolder = androidx.compose.ui.Alignment
