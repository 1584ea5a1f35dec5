package common

/**
 * A cached response as the cache hands it back: its body text, null when none was stored.
 */
data class CachedResponse(val body: String?) {
    /** The body read as JSON (a list or a map), as o.SourceLoadCoroutine converts it; null without a body. */
    val data: Any? get() = body?.let { o.ApiClient.objectMapper().readValue(it, Any::class.java) }
}
