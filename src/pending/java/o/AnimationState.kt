package o

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.MutableState

/**
 * The current state of an animation.
 */
class AnimationState<T, V : androidx.compose.animation.core.AnimationVector>(
    val converter: TwoWayConverter<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    startTime: Long = Long.MIN_VALUE,
    endTime: Long = Long.MIN_VALUE,
    isInfiniteRunning: Boolean = false
) : `WrapContentModifier$measure$1`<T> {
    /**
     * The current value lives in this state object, and RemoteActionCompatParcelizer reads it back
     * from there.
     */
    val valueState: MutableState =
        `MediaBrowserCompat$ItemReceiver`.write(initialValue, null)

    /**
     * A given velocity vector is used. Otherwise one is built from the converter and the initial
     * value.
     */
    var vector = initialVelocityVector?.let { `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(it) }
        ?: `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(converter, initialValue)

    /**
     * Starting time of an animation; [Long.MIN_VALUE] unless given.
     */
    var startTime: Long = startTime

    /**
     * End time of an animation; [Long.MIN_VALUE] unless given.
     */
    var endTime: Long = endTime

    /**
     * Indicates whether animation has finished.
     */
    var finished: Boolean = isInfiniteRunning

    /**
     * The cast is unchecked and relies on valueState having been created from a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun RemoteActionCompatParcelizer(): T =
        (valueState as `WrapContentModifier$measure$1`<T>).RemoteActionCompatParcelizer()
}
