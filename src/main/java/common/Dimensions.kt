package common

import o.DeviceInfo

/** Converts density-independent pixels to the screen's pixels (through `o.DeviceInfo`). */
object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Float = DeviceInfo.dpToPx(dp.toFloat())
}
