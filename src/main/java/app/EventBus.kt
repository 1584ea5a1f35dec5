/*
 * Holds one shared flow of bus events, with a read-only view.
 */
package app

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class EventBus {

    val events = MutableSharedFlow<BusEvent>(extraBufferCapacity = 1)

    val sharedEvents = events.asSharedFlow()
}
