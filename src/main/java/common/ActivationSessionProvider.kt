package common

import shared.AppGraph

/** The session the account pages sign in for: the active event's (none before an activation). */
class ActivationSessionProvider private constructor() {
    class Session(private val eventId: String?) {
        fun getEventId(): String = eventId.orEmpty()
    }

    fun getSession(): Session = Session(AppGraph.eventSession().activeEvent?.eid)

    companion object {
        @JvmStatic
        val instance = ActivationSessionProvider()
    }
}
