package common

import android.content.res.Resources

/** Converts density-independent pixels to the screen's pixels. */
object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
