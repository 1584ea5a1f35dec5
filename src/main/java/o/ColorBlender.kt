package o

import androidx.core.graphics.ColorUtils

/** Blends two colours, as the filter chip's text turns from its default to its selected colour. */
object ColorBlender {
    /** [from] at [ratio] 0, [to] at 1, each channel (alpha too) in between. */
    @JvmStatic
    fun blend(from: Int, to: Int, ratio: Float): Int = ColorUtils.blendARGB(from, to, ratio)
}
