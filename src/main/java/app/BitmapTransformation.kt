package app

import android.graphics.Bitmap
import coil.size.Size
import o.BitmapPool

/**
 * CircleCropTransformation returns its class name as this key.
 */
interface BitmapTransformation {
    /**
     * Transform the [input] bitmap given the [size].
     *
     * @return The resulting bitmap.
     */
    fun transform(pool: BitmapPool, input: Bitmap, size: Size): Any

    /** Returns a key that identifies this transformation. */
    fun cacheKey(): String
}
