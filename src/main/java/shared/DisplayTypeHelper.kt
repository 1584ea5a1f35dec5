package shared

import android.content.res.Resources
import android.util.TypedValue
import o.DeviceInfo

/** Converts sizes given in the theme (dp, or sp for text) to the screen's pixels. */
object DisplayTypeHelper {
    @JvmStatic
    fun PixelsToPerDisplay(dp: Float): Float = DeviceInfo.dpToPx(dp)

    @JvmStatic
    fun ScaledToPerDisplay(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
}
