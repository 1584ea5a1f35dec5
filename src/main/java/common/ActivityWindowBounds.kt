/*
 * Reads an activity's current window bounds as a Rect from its window manager's metrics.
 */
package common

import android.app.Activity
import android.graphics.Rect

object ActivityWindowBounds {
    fun currentWindowBounds(activity: Activity): Rect {
        val windowMetrics = activity.getWindowManager().currentWindowMetrics
        return windowMetrics.bounds
    }
}
