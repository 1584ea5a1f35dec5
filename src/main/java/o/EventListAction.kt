/*
 * Wraps an EventListActionType with an optional untyped argument; toString prints both fields.
 */
package o

import com.prirero.android.eventlist.data.EventListActionType

public data class EventListAction(
        @JvmField public val type: EventListActionType,
        @JvmField public val arg: Any?
    ) {
        override fun toString(): String {
            return "EventListAction(type=$type, arg=$arg)"
        }
    }
