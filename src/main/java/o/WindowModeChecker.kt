/*
 * Reports whether the given activity is currently in multi-window mode.
 */
package o

import android.app.Activity

object WindowModeChecker {
    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
