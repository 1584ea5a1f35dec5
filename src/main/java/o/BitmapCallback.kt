package o

import android.graphics.Bitmap

/** Receives a downloaded bitmap, and says whether it takes one (written from `NoOpBitmapCallback`, its one implementation). */
interface BitmapCallback {
    fun onImageDownloaded(bitmap: Bitmap)

    fun onImageDownloaded(bitmap: Bitmap, loadedFromCache: Boolean)

    fun accept(bitmap: Bitmap): Boolean
}
