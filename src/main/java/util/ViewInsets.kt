package util

import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A view's padding as it was before any insets arrived. */
data class PaddingState(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** Insets listeners through androidx's ViewCompat. */
object InsetsHelper {
    fun setOnApplyInsetsListener(view: View, listener: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> listener(v, insets) }
    }
}

/** This many dp in pixels of the screen. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
