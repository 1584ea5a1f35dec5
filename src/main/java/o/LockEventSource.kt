package o

import app.LockSettings
import com.prirero.android.domain.data.model.PrireRoEvent

/** The current event's lock code as the event lock screen reads and keeps it (LockStore's companion). */
interface LockEventSource {

    /** The current event's stored code; null while none is stored. */
    fun currentEvent(): LockSettings?

    fun save(code: LockSettings): Boolean

    /** The key the event's code is stored under. */
    fun userDataKey(event: PrireRoEvent): String
}
