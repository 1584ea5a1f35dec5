package o

/**
 * A stored session row's service name as the cache hands it back; null when the row has none.
 */
data class ServiceNameHolder(val name: String?)
