package o

import android.content.Intent
import internal.ServiceLocator

/**
 * Tells the screens that the active event's data is loaded and ready (a sync has finished): the
 * broadcast the bottom bar reloads its source on.
 */
class EventServices {
    fun refresh() {
        ServiceLocator.getBroadcastManager().sendBroadcast(Intent(EVENT_DATA_READY))
    }

    companion object {
        const val EVENT_DATA_READY = "event_data_replicated_and_calculated"

        @JvmStatic
        val instance = EventServices()
    }
}
