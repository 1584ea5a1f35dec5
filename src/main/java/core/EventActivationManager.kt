/*
 * Tracks the active event and the listeners waiting for events. It reads the latest stored event
 * through the DAO inside Room transactions and saves email accounts on a coroutine scope.
 * addListener checks the session's current event first, and keeps any other listener in a
 * per-event list for later.
 */
package core

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.EventDao
import shared.AppGraph

class EventActivationManager private constructor(
        val tagDao: EventDao,
        val scope: CoroutineScope,
        dispatcher: CoroutineDispatcher
) {

    /**
     * Uses the app scope and the main dispatcher.
     */
    constructor(tagDao: EventDao) : this(tagDao, PrireRoApp.composition.appScope(), Dispatchers.Main)

    interface Listener {
        fun onEventActive(event: PrireRoEvent)
    }

    val listeners: MutableMap<PrireRoEvent, MutableList<Listener>> = ArrayMap()

    /**
     * Returns true when the stored active event has the given eid and pid.
     * */
    suspend fun isActiveEvent(eid: String?, pid: String?): Boolean {
        val tagWriteResult = tagDao.database.withTransaction {
            tagDao.getLatestEvent()
        }
        // With no stored event this returns false, even when eid and pid are both null.
        if (tagWriteResult == null) return false
        return tagWriteResult.eid == eid && tagWriteResult.pid == pid
    }

    fun createAccount(accountId: String, name: String, onDone: () -> Unit) {
        scope.launch {
            val account = DBAccount(accountId,
                    DBAccount.Type.Email,
                    AppInfoHolder.current().branding(), identifier = name)
            tagDao.saveAccount(account)
            // onDone runs inside the launched coroutine after saveAccount returns, not when
            // createAccount returns.
            onDone()
        }
    }


    /**
     * Notifies the listener at once when the event is already active, otherwise keeps it for later.
     */
    fun addListener(event: PrireRoEvent, listener: Listener) {
        val activeEvent = AppGraph.eventSession().event
        if (activeEvent != null && event == activeEvent) {
            listener.onEventActive(activeEvent)
        } else {
            (if (!listeners.containsKey(event)) ArrayList<Listener>().also { listeners[event] = it } else listeners[event])?.add(listener)
        }
    }


}
