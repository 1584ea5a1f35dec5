package core

import com.prirero.android.domain.data.model.PrireRoEvent
import shared.AppGraph

/** The event the app shows now, as the notes read it: the active event of `AppGraph`'s event session. */
object EventHolder {

    class Current(val event: PrireRoEvent)

    /** The active event, or null while none is active (the signals' config). */
    val event: PrireRoEvent?
        get() = AppGraph.eventSession().activeEvent

    /** Throws while no event is active. */
    @JvmStatic
    fun current(): Current =
        Current(AppGraph.eventSession().activeEvent ?: throw IllegalStateException("No active event"))
}
