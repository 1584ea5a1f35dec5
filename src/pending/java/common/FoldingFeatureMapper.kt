/*
 * Turns window-extension layout info into LayoutFeatures that hold only usable folds. Each display
 * feature becomes a FoldFeature when it is a FoldingFeature with a known state and type and its
 * bounds pass the span check against the activity's current window bounds. Anything else is
 * dropped, so an empty feature list yields an empty LayoutFeatures.
 */
package common

import android.app.Activity
import android.graphics.Rect
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo

object FoldingFeatureMapper {

    @JvmStatic
    fun mapLayoutInfo(activity: Activity, info: WindowLayoutInfo): LayoutFeatures =
        info.displayFeatures
            .mapNotNull { reportedFeature ->
                (reportedFeature as? FoldingFeature)?.let { feature ->
                    val state = feature.state.toDeviceState() ?: return@mapNotNull null
                    val orientation = feature.type.toOrientation() ?: return@mapNotNull null
                    val featureBounds = RectBounds(feature.bounds)
                    // The window bounds are read again from the current window metrics for every
                    // folding feature.
                    val windowBounds = calcWindowBounds(activity)
                    if (isValidFoldingBounds(featureBounds, windowBounds)) {
                        FoldFeature(RectBounds(feature.bounds), orientation, state)
                    } else {
                        null
                    }
                }
            }.let { foldingFeatures -> LayoutFeatures(foldingFeatures) }

    private fun calcWindowBounds(activity: Activity): Rect {
        val windowBounds = WindowMetricsSource.instance.currentWindowMetrics(activity).bounds
        return Rect(
            windowBounds.left,
            windowBounds.top,
            windowBounds.right,
            windowBounds.bottom
        )
    }

    // A feature is kept only when it is not empty and spans exactly one of the window's dimensions.
    private fun isValidFoldingBounds(bounds: RectBounds, windowBounds: Rect): Boolean {
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top
        // Example in a 1000 by 2000 window: a hinge 0 wide and 2000 tall is kept, a 100 by 100
        // patch is dropped by the second branch, and a full 1000 by 2000 feature is dropped by the
        // fourth.
        return when {
            height == 0 && width == 0 -> false
            width != windowBounds.width() && height != windowBounds.height() -> false
            width < windowBounds.width() && height < windowBounds.height() -> false
            width == windowBounds.width() && height == windowBounds.height() -> false
            else -> true
        }
    }

    /**
     * Unknown types map to null, which drops the feature in mapLayoutInfo.
     */
    private fun Int.toOrientation() =
        when (this) {
            FoldingFeature.TYPE_FOLD -> FoldFeature.Type.fold()
            FoldingFeature.TYPE_HINGE -> FoldFeature.Type.hinge()
            else -> null
        }

    private fun Int.toDeviceState() =
        when (this) {
            FoldingFeature.STATE_FLAT -> DisplayFoldFeature.State.FLAT
            FoldingFeature.STATE_HALF_OPENED -> DisplayFoldFeature.State.HALF_OPENED
            else -> null
        }
}
