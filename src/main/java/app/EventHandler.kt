/*
 * Records an event's eid and the current time in the store, then resets session state if
 * EventSessionStore.currentEid() differs from the eid this handler was given.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

private class EventHandler(
    private val store: EventSessionStore,
    private val eid: Any?,
) : (PrireRoEvent) -> Unit {

    override fun invoke(event: PrireRoEvent) {
        EventSessionStore.storeEid(store, event.eid)
        EventSessionStore.storeTime(store, DateTime.now())

        // The event changed since this handler was created.
        if (EventSessionStore.currentEid() != eid) {
            EventSessionStore.resetState()
        }

    }
}
