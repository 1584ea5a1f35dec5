/*
 * A BitmapCache singleton that stores nothing: writes and trims are ignored, lookups return null
 * and no bitmap is ever reused.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

object NoopBitmapCache : BitmapCache {

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int) {
    }

    override fun onTrim(level: Int) {
    }

    override fun canReuse(bitmap: Bitmap): Boolean {
        return false
    }

    override fun get(key: MemoryCache.Key): ImageCache.CacheValue? {
        return null
    }
}
