package o

import kotlin.ranges.coerceIn

/**
 * An [Animation] driven by a [VectorAnimationSpec]. Values are computed in their
 * [AnimationVector] form and converted back to [T] with the [TypeConverter].
 *
 * @param T the type of the animated value
 * @param V the [AnimationVector] representation of [T]
 * @param animationSpec the spec that computes values and velocities in vector form
 * @param typeConverter the [TypeConverter] to use to convert between [V] and [T]
 * @param initialValue The starting value of the animation, represented in type [T]
 * @param initialVelocity The starting velocity of the animation, in vector form
 */
class VectorizedAnimation<T, V : AnimationVector> private constructor(
    private val animationSpec: VectorAnimationSpec<V>,
    private val typeConverter: TypeConverter<T, V>,
    private val initialValue: T,
    initialVelocity: V
) : Animation<T, V> {
    private val startVector: V = typeConverter.convertToVector().invoke(initialValue)
    private val initialVelocityVector: V = AnimationSupport . copyVector(initialVelocity)

    /**
     * Property initializers run in declaration order, so startVector must stay above this line and
     * durationNanos above endVelocity.
     */
    private val endValue: T =
        typeConverter.convertFromVector().invoke(animationSpec.getTargetValue(startVector, initialVelocity))

    private val durationNanos: Long = animationSpec.getDurationNanos(startVector, initialVelocity)
    private val endVelocity: V =
        AnimationSupport . copyVector(
            animationSpec.getVelocity(
                durationNanos,
                startVector,
                initialVelocity
            )
        )
    private val isInfinite = false

    init {
        // Clamp each dimension of the end velocity to the spec's velocity threshold
        for (i in 0 until endVelocity.size) {
            // coerceIn throws if the threshold is negative. Example: a threshold of 5 turns 7.2
            // into 5 and -9 into -5.
            endVelocity[i] = endVelocity[i].coerceIn(
                -animationSpec.getVelocityThreshold(),
                animationSpec.getVelocityThreshold()
            )
        }
    }

    constructor(
        animation: TypedAnimationSpec<T>,
        typeConverter: TypeConverter<T, V>,
        initialValue: T,
        initialVelocity: V
    ) : this(
        animation.vectorize(typeConverter),
        typeConverter,
        initialValue,
        initialVelocity
    )

    /**
     * Finished from exactly durationNanos on, the same point where valueAt switches to endValue.
     */
    override fun isFinishedAt(playTimeNanos: Long): Boolean = playTimeNanos >= durationNanos()

    override fun converter(): TypeConverter<T, V> = this.typeConverter

    override fun targetValue(): T = endValue

    override fun durationNanos(): Long = durationNanos

    override fun isInfinite(): Boolean = isInfinite

    override fun valueAt(playTime: Long): T {
        // From durationNanos on, the precomputed endValue is returned without asking the spec.
        if (playTime < durationNanos) {
            val valueFromNanos =
                animationSpec.getValue(playTime, startVector, initialVelocityVector)
            return typeConverter.convertFromVector().invoke(valueFromNanos)
        } else {
            return endValue
        }
    }

    override fun velocityVectorAt(playTimeNanos: Long): V =
        if (playTimeNanos < durationNanos) {
            // Velocities before the end come from the spec unclamped; only endVelocity is limited
            // by the threshold.
            animationSpec.getVelocity(playTimeNanos, startVector, initialVelocityVector)
        } else {
            endVelocity
        }
}
