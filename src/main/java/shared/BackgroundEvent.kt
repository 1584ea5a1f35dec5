package shared

import app.BusEvent

/** An in-app notification posted on the event bus: its name and its data. */
data class BackgroundEvent(val name: String, val data: Map<String, Any>) : BusEvent
