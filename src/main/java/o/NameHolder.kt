package o

/**
 * A stored event row's name as the cache hands it back; null when the row has none.
 */
data class NameHolder(val name: String?)
