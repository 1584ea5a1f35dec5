/*
 * Feeds slide events from a channel into a serializeViewEvent scope, with a shared Ref holding the
 * current event.
 */
package o

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

internal class SizeAnimationModifierMeasureLoop(private val state: Ref.ObjectRef<SlideInOutEvent>, private val channel: Channel<SlideInOutEvent>) {
    // Forwards change events until a finished or cancelled event arrives
    suspend fun collect(scope: serializeViewEvent) {
        // The stored event is checked before any receive, so if it is already finished or
        // cancelled, nothing is received.
        while (!(state.element is SlideInOutFinished) && !(state.element is SlideInOutCancelled)) {
            val event = state.element
            if (event is SlideInOutChange) {
                scope.write(event.key, event.value)
            }
            state.element = channel.receive()
        }
    }
}
