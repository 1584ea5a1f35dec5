/*
 * Posted 500 ms after show makes the layout visible; expands the sheet unless it is already
 * expanded.
 */
package app

import com.google.android.material.bottomsheet.BottomSheetBehavior

class NotificationShowRunnable(private val controller: NotificationController) : Runnable {
    override fun run() {
        with(controller) {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
