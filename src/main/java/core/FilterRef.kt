package core

/**
 * A stored reference to the agenda filters as the cache hands it back; id is null when the row
 * has none.
 */
data class FilterRef(val id: String?)
