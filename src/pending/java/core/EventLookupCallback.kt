package core

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class EventLookupCallback(
    private val manager: EventActivationManager,
    private val callback: (PrireRoEvent) -> Unit,
    private val eid: String,
    private val pid: String
) {

    /**
     * Reads the event for the constructor's eid and pid, then passes it on.
     */
    suspend fun run() {
        val event = manager.tagDao.database.withTransaction { manager.tagDao.findEvent(eid, pid) }
        callback(event)
    }

}
