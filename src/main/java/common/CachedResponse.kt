package common

/**
 * A cached response as the cache hands it back: its body text, null when none was stored.
 */
data class CachedResponse(val body: String?)
