package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Tells who waits for an event to become the active one (core.PrireRoRepository.prepareEvent reports
 * it): a listener registered for an event and person is told once, when that event is made active.
 */
object ActiveEventTracker {
    interface Listener {
        fun onEventActive(event: PrireRoEvent)
    }

    private val waiting = mutableListOf<Triple<String?, String?, Listener>>()

    @JvmStatic
    @Synchronized
    fun register(eventId: String?, personId: String?, listener: Listener) {
        waiting += Triple(eventId, personId, listener)
    }

    @JvmStatic
    fun onEventActive(event: PrireRoEvent) {
        val due = synchronized(this) {
            waiting.filter { it.first == event.eid && it.second == event.pid }.also { waiting.removeAll(it) }
        }
        due.forEach { it.third.onEventActive(event) }
    }
}
