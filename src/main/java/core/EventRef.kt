package core

/**
 * A stored reference to an event's calendar as the cache hands it back; id is null when the row
 * has none.
 */
data class EventRef(val id: String?)
