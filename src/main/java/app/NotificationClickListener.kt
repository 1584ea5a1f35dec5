/*
 * Handles a tap on the in-app notification: runs the controller's app script if one is set,
 * collapses the sheet, then hides the layout 500 ms later.
 */
package app

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import internal.ServiceLocator
import java.io.IOException

class NotificationClickListener(private val controller: NotificationController) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(controller) {
            try {
                appScriptInfo?.let {
                    ServiceLocator.appScriptsExecutor().executeAppScript(it)
                }
            } catch (e: Throwable) {
                // A script failure is rethrown, so the sheet is neither collapsed nor hidden.
                throw IOException("Unable to delete note: js is failed.", e)
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            bottomSheetLayout.postDelayed(
                NotificationHideRunnable(controller),
                500L
            )
        }
    }
}
