package o

import com.prirero.android.domain.data.model.PrireRoEvent
import shared.AppGraph

/** The event that is active now, as o/PdfLoader reads it (`AppGraph`'s event session). */
class EventHolder {
    val hasEvent: Boolean
        get() = AppGraph.eventSession().activeEvent != null

    /** Throws while no event is active. */
    val event: PrireRoEvent
        get() = AppGraph.eventSession().activeEvent ?: throw IllegalStateException("No active event")
}
