package com.prirero.android.models.enums

import android.view.Gravity

/** A text alignment of the theme ("alignment": "left", "center", "right") and its view gravity. */
enum class TextGravity(val dbString: String, val gravity: Int) {
    LEFT("left", Gravity.LEFT or Gravity.CENTER_VERTICAL),
    CENTER("center", Gravity.CENTER),
    RIGHT("right", Gravity.RIGHT or Gravity.CENTER_VERTICAL),
    UNDEFINED("", Gravity.NO_GRAVITY);

    companion object {
        @JvmStatic
        fun fromDbStrig(value: String?): TextGravity =
            values().firstOrNull { it != UNDEFINED && it.dbString.equals(value, ignoreCase = true) } ?: UNDEFINED
    }
}
