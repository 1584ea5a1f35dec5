package o

/** Sizes in the nav docs are in dp; this gives them in pixels of the device's screen. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(dp: Float): Float = DeviceInfo.dpToPx(dp)
}
