package common

/**
 * A service's name as a data source hands it out; the value is null when the source has none.
 */
data class ServiceName(val value: String?)
