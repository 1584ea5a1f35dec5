package common

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Styles the views the feed's block creators build in code: dividers and text buttons. */
object ViewStyler {
    private const val DEFAULT_DIVIDER_COLOR = 0xFF969696.toInt()

    /** Adds a one-pixel line across [container] in [color] ("#rrggbb"; the default grey when empty or unreadable). */
    @JvmStatic
    fun addDivider(container: ViewGroup, color: String) {
        val divider = View(container.context)
        divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        divider.setBackgroundColor(
            try {
                Color.parseColor(color)
            } catch (e: RuntimeException) {
                DEFAULT_DIVIDER_COLOR
            }
        )
        container.addView(divider)
    }

    /** Gives a text button the theme's touch feedback (selectableItemBackground). */
    @JvmStatic
    fun applyButtonStyle(view: View) {
        val value = TypedValue()
        if (view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId)
        }
        view.isClickable = true
    }
}

/** Text appearances set from code. */
object TextStyler {
    @JvmStatic
    fun applyStyle(view: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(view, styleRes)
    }
}
