package shared

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * App-wide objects the template values read: the event session (the event the app shows, set once
 * an event is activated; none before) and the map serializer.
 */
object AppGraph {
    /** The event the app is showing; null until an event is activated. */
    class EventSession {
        @Volatile
        var activeEvent: PrireRoEvent? = null

        val event: PrireRoEvent? get() = activeEvent

        companion object {
            @JvmStatic
            fun getInstance(): EventSession = eventSession()
        }
    }

    private val eventSession = EventSession()
    private val mapSerializer = MapSerializer()

    @JvmStatic
    fun eventSession(): EventSession = eventSession

    @JvmStatic
    fun mapSerializer(): MapSerializer = mapSerializer
}
