/*
 * Defines an animation over vector values in nanoseconds: value and velocity at a play time, the
 * starting velocity, the duration and a duration scale.
 */
package o

interface ValueSpec<V : androidx.compose.animation.core.AnimationVector> {
    fun valueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V): V

    fun initialVelocity(initialValue: V, targetValue: V): V

    fun velocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V): V

    fun durationScale(): Float

    fun durationNanos(initialValue: V, targetValue: V): Long
}
