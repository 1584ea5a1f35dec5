package o

/** Sizes in the nav docs are in dp; this gives them in pixels of the device's screen. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(dp: Float): Float = DeviceInfo.dpToPx(dp)

    /** Whole dp in whole pixels (the card image element's sizes and margins). */
    @JvmStatic
    fun dpToPx(dp: Int): Int = util.DimensionConverter.toPixels(dp)
}
