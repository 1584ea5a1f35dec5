/*
 * Implements CacheListener with nothing kept: get always returns null, so every lookup misses,
 * while set and trimMemory do nothing.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** Cache that never keeps anything. */
internal object NoOpCacheListener : CacheListener {
    override fun get(key: MemoryCache.Key): MemoryCacheStore.Entry? {
        return null
    }

    override fun trimMemory(level: Int) {
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) {
    }
}
