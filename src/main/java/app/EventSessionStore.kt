package app

import org.joda.time.DateTime

// Declared nowhere in the first commit: what `app/EventHandler` writes the event it is handed into.
/**
 * The event the session was last opened for: its eid and when it was seen. One store is current;
 * [resetState] forgets when the session started, for an event that changed.
 */
class EventSessionStore {
    var eid: String? = null
        private set
    var time: DateTime? = null
        private set

    companion object {
        @JvmStatic
        val current = EventSessionStore()

        @JvmStatic
        fun storeEid(store: EventSessionStore, eid: String?) {
            store.eid = eid
        }

        @JvmStatic
        fun storeTime(store: EventSessionStore, time: DateTime) {
            store.time = time
        }

        @JvmStatic
        fun currentEid(): String? = current.eid

        @JvmStatic
        fun resetState() {
            current.time = null
        }
    }
}
