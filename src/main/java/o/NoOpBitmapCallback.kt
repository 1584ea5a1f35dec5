/*
 * Stateless BitmapCallback singleton that ignores downloaded bitmaps and returns false from accept
 * for every bitmap.
 */
package o

import android.graphics.Bitmap

object NoOpBitmapCallback : BitmapCallback{
    override fun onImageDownloaded(bitmap: Bitmap) {
        // Do nothing
    }

    override fun onImageDownloaded(bitmap: Bitmap, loadedFromCache: Boolean) {
        // Do nothing
    }

    override fun accept(bitmap: Bitmap): Boolean = false
}
