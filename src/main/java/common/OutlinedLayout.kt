package common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row drawn inside a rounded outline (a feed post's attachment): its background colour fills the
 * outline, and [setStrokeColor] colours the outline.
 */
class OutlinedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val strokeWidth = (resources.displayMetrics.density).toInt().coerceAtLeast(1)
    private val outline = GradientDrawable().apply {
        cornerRadius = 4 * resources.displayMetrics.density
        setColor(0xFFFFFFFF.toInt())
        setStroke(strokeWidth, 0xFFD6D6D6.toInt())
    }

    init {
        background = outline
    }

    override fun setBackgroundColor(color: Int) {
        outline.setColor(color)
    }

    fun setStrokeColor(color: ColorStateList) {
        outline.setStroke(strokeWidth, color)
    }
}
