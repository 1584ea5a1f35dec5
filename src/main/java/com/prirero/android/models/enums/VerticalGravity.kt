package com.prirero.android.models.enums

import android.widget.RelativeLayout

/**
 * A vertical alignment of the theme ("alignment_vertical": "top", "center", "bottom") and the
 * RelativeLayout rule that places a view so; anything else reads as top.
 */
enum class VerticalGravity(val dbString: String, val alignmentRule: Int) {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    companion object {
        @JvmStatic
        fun fromDbStrig(value: String?): VerticalGravity =
            values().firstOrNull { it.dbString.equals(value, ignoreCase = true) } ?: TOP
    }
}
