package core

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel

class EventLookupCallback(
    private val manager: EventActivationManager,
    private val callback: (PrireRoEvent) -> Unit,
    private val eid: String,
    private val pid: String
) {

    /**
     * Reads the event for the constructor's eid and pid (its appEIDPID is the two joined), then passes it on.
     */
    suspend fun run() {
        val event = manager.tagDao.database.withTransaction { manager.tagDao.getEvent(pid, eid + EventListViewModel.APP_PID_DIVIDER + pid)!! }
        callback(event)
    }

}
