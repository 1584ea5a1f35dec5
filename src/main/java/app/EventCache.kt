package app

import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.ConcurrentHashMap

/** The events saved in this run, by their appEIDPID, kept in memory beside the database. */
object EventCache {
    private val events = ConcurrentHashMap<String, PrireRoEvent>()

    fun put(event: PrireRoEvent) {
        events[event.appEIDPID] = event
    }
}
