package common

import android.app.Activity
import android.view.View
import com.prirero.android.helpers.Themer

/**
 * Declared nowhere in the first commit: gives the status bar the toolbar's colour (Themer's primary
 * colour) while a full-screen dialog such as PolicyDialog shows.
 */
object StatusBarHelper {
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, view: View?) {
        val color = Themer.primaryColor() ?: return
        activity?.window?.statusBarColor = color
    }
}
