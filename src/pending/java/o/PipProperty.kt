/*
 * Describes a picture-in-picture event by duration, state and optional analytics parameters,
 * compared by value. A nested reader looks up memory cache keys in a primary cache, then in a
 * secondary cache, and reports every hit to a tracker.
 */
package o

import coil.memory.MemoryCache
import com.prirero.android.utils.analytics.events.PictureInPictureEvent

internal class PipProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val analyticsParams: Map<String, Any?>?,
) : EventProperty() {
    /**
     * Combines the same three fields that equals compares, with a null parameter map counting as
     * 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (analyticsParams?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PipProperty) return false

        if (duration != other.duration) return false
        if (state != other.state) return false
        if (analyticsParams != other.analyticsParams) return false

        return true
    }

    override fun toString(): String {
        return "PipProperty(" +
            "duration=$duration, " +
            "state=$state, " +
            "analyticsParams=$analyticsParams" +
            ")"
    }

    class CacheReader(
        private val menu: ValueTracker,
        private val state: PrimaryMemoryCache,
        private val itemInstantiator: SecondaryMemoryCache,
    ) {
        /**
         * A null key returns null without querying either cache.
         */
        fun get(key: MemoryCache.Key?): MemoryCacheValues.Value? {
            val memoryCacheKey = key ?: return null

            // Look in the primary cache first, then fall back to the secondary one.
            val memoryCacheValue = state.get(memoryCacheKey)
                ?: itemInstantiator.get(memoryCacheKey)
            // Only hits are tracked, and the content is tracked before the value is returned.
            // Misses in both caches return null untracked.
            memoryCacheValue?.let { menu.track(it.content()) }
            return memoryCacheValue
        }
    }
}
