/*
 * Final dismissal step: hides the controller's bottom-sheet layout.
 */
package app

import o.ViewVisibility

class NotificationHideRunnable(private val controller: NotificationController) : Runnable {
    override fun run() {
        ViewVisibility.hide(controller.bottomSheetLayout)
    }
}
