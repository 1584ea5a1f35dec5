package com.prirero.android.utils.image

import android.widget.ImageView

/** An image scale mode of the theme ("scale_mode"), named as ImageView's scale types are. */
enum class ScaleMode(val scaleType: ImageView.ScaleType) {
    MATRIX(ImageView.ScaleType.MATRIX),
    FIT_XY(ImageView.ScaleType.FIT_XY),
    FIT_START(ImageView.ScaleType.FIT_START),
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    FIT_END(ImageView.ScaleType.FIT_END),
    CENTER(ImageView.ScaleType.CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

    companion object {
        /** The mode of that name, in any case; FIT_CENTER (ImageView's default) for any other name. */
        @JvmStatic
        fun fromName(name: String?): ScaleMode =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: FIT_CENTER
    }
}
