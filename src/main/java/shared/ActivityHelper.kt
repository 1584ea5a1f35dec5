package shared

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Keeps a screen in its orientation while a lock dialog is shown over it (EventLockManager) and lets
 * it turn again once the screen pauses (the nav screens' onPause).
 */
object ActivityHelper {
    @JvmStatic
    fun lockOrientation(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    @JvmStatic
    fun onActivityPaused(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
