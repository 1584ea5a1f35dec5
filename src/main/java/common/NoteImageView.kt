package common

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * An image of a note: the image, a progress bar while it loads, and an overlay shown while the image
 * is selected (its share/delete menu is open).
 */
class NoteImageView(context: Context?) : FrameLayout(context!!) {

    val imageView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    val progressBar = ProgressBar(context).apply { visibility = View.GONE }

    val selectionOverlay = View(context).apply {
        setBackgroundColor(Color.argb(96, 0, 0, 0))
        visibility = View.GONE
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(selectionOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
