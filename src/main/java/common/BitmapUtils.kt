package common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** Bitmaps from drawables, through core-ktx. */
object BitmapUtils {

    /** The drawable drawn into a bitmap of its own size (a bitmap drawable's own bitmap); null for none. */
    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? =
        drawable?.let {
            if (it.intrinsicWidth > 0 && it.intrinsicHeight > 0) it.toBitmap() else it.toBitmap(1, 1)
        }
}
