package o

/** Merges branding trees. */
object MapMerger {
    /**
     * [current] with [update] laid over it: a key of [update] replaces the same key of [current],
     * except where both hold maps, which are merged the same way, key by key.
     */
    @JvmStatic
    fun mergeUnique(current: Map<String, Any?>, update: Map<String, Any?>): Map<String, Any?> {
        val merged = LinkedHashMap(current)
        for ((key, value) in update) {
            val old = merged[key]
            @Suppress("UNCHECKED_CAST")
            merged[key] = if (old is Map<*, *> && value is Map<*, *>) {
                mergeUnique(old as Map<String, Any?>, value as Map<String, Any?>)
            } else {
                value
            }
        }
        return merged
    }
}
