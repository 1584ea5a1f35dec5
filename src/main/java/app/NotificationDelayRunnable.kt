/*
 * Auto-dismiss step posted by hideAfter: collapses the sheet, then hides the layout 500 ms later.
 */
package app

import com.google.android.material.bottomsheet.BottomSheetBehavior

class NotificationDelayRunnable(private val controller: NotificationController) : Runnable {
    override fun run() {
        with(controller) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetLayout.postDelayed(
                NotificationHideRunnable(this),
                500L
            )
        }
    }
}
