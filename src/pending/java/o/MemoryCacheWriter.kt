/*
 * Adapts a BitmapCache to the CacheListener callbacks, but only writes go through: onSet measures
 * the bitmap and stores it, trims are ignored, and reads always miss.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal class MemoryCacheWriter(private val cache: BitmapCache) : CacheListener {

    override fun onSet(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) {
        // The size comes from the bitmap itself, so each write carries its own measured size.
        val size = UiUtils.sizeOf(bitmap)
        cache.set(key, bitmap, isSampled, size)
    }

    override fun onTrim(level: Int) {
    }

    override fun onGet(key: MemoryCache.Key): ImageCache.CacheValue? {
        return null
    }
}
