/*
 * Declares a bitmap memory cache keyed by Coil MemoryCache keys, where get yields a
 * CachedBitmaps.Value or null.
 */
package common

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface BitmapCache {
    operator fun get(key: MemoryCache.Key?): CachedBitmaps.Value?
    fun canPut(bitmap: Bitmap?): Boolean
    fun trimToSize(maxSize: Int)
    fun put(key: MemoryCache.Key?, bitmap: Bitmap?, preserveAlpha: Boolean, byteCount: Int)
}
