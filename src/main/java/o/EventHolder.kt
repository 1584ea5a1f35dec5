package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The event that is active now, as o/PdfLoader reads it: [core.EventHolder]'s. */
class EventHolder {
    val hasEvent: Boolean
        get() = core.EventHolder.event != null

    /** Throws while no event is active. */
    val event: PrireRoEvent
        get() = core.EventHolder.current().event
}
