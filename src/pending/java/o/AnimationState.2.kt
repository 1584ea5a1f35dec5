package o

import androidx.compose.runtime.MutableState

/**
 * Mutable state of a running animation: its value, velocity, frame times and finished flag.
 **/
class AnimationState<T, V : AnimationVector>(
    /**
     * The initial value provided for the animation.
     */
    initialValue: T,

    /**
     * The [TypeConverter] used to convert between value type [T] and an [AnimationVector].
     */
    val typeConverter: TypeConverter<T, V>,

    /** The initial velocity of the animation, in [AnimationVector] form. */
    initialVelocityVector: V,

    internal var playTimeNanos: Long,
    private val targetValue: T,
    internal val duration:Long,
    val onFinished: () -> Unit
) {
    // value of the animation
    val value: MutableState =AnimationSupport.createState( initialValue, null)

    /**
     * Velocity of the animation in [AnimationVector] form; starts as a copy of the initial velocity.
     */
    var velocityVector: V = AnimationSupport . copyVector(initialVelocityVector)

    /**
     * Long.MIN_VALUE sits below any real frame time; subtracting it from a non-negative time
     * overflows, so test for it before taking a frame delta.
     */
    internal var lastFrameTimeNanos: Long =Long.MIN_VALUE

    /**
     * Finished flag of the animation; starts as true.
     */
    val isFinished: MutableState = AnimationSupport.createState(true, null)



}
