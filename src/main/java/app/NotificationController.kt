/*
 * Builds and shows an in-app notification inside a bottom sheet taken from the given view.
 * applyStyle colours views found by tag, and setAppScript stores a script and makes the container
 * clickable. hideAfter schedules auto-dismissal, and show reveals the layout, then expands the
 * sheet 500 ms later. Each builder method returns this controller; the runnables and the click
 * listener read its bottom-sheet fields and appScriptInfo.
 */
package app

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.InAppNotificationContract.NotificationBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.ViewVisibility

class NotificationController(inAppNotificationView: InAppNotificationView) : NotificationBuilder {
    /**
     * Set only by setAppScript and read by the click listener on tap.
     */
    internal var appScriptInfo: AppScriptInfo? = null
    internal val bottomSheetBehavior: BottomSheetBehavior<View> = inAppNotificationView.getBottomSheetBehavior()
    val bottomSheetLayout: ViewGroup = inAppNotificationView.getBottomSheetLayout()

    /**
     * Every colour is parsed with android.R.color.white passed to parseColor as its fallback.
     */
    override fun applyStyle(icon: Bitmap?, style: InAppNotificationStyle): NotificationBuilder = apply {
        bottomSheetLayout
            .findViewWithTag<ImageView>("inAppNotificationImageTag")
            .setImageBitmap(icon)

        val iconColor = style.getIconColor()
        // An empty icon colour leaves the bitmap untinted; otherwise SRC_IN recolours the bitmap's
        // opaque pixels and keeps its shape.
        if (iconColor.isNotEmpty()) {
            bottomSheetLayout
                .findViewWithTag<ImageView>("inAppNotificationImageTag")
                .setColorFilter(
                    ThemeHelper.getInstance().parseColor(iconColor, android.R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
        }

        // One text colour serves both title and subtitle.
        val textColor = style.getTextColor()
        bottomSheetLayout
            .findViewWithTag<TextView>("inAppNotificationTitleTag")
            .setTextColor(ThemeHelper.getInstance().parseColor(textColor, android.R.color.white))

        bottomSheetLayout
            .findViewWithTag<TextView>("inAppNotificationSubtitleTag")
            .setTextColor(ThemeHelper.getInstance().parseColor(textColor, android.R.color.white))

        val backgroundColor = style.getBackgroundColor()
        (bottomSheetLayout
            .findViewWithTag("inAppNotificationContainerTag") as RelativeLayout)
            .backgroundTintList = ColorStateList.valueOf(
                ThemeHelper.getInstance().parseColor(backgroundColor, android.R.color.white)
            )
    }

    override fun setAppScript(appScriptInfo: AppScriptInfo): NotificationBuilder = apply {
        this.appScriptInfo = appScriptInfo
        bottomSheetLayout
            .findViewWithTag<RelativeLayout>("inAppNotificationContainerTag")
            .setOnClickListener(NotificationClickListener(this))
    }

    override fun hideAfter(hideTimeout: Long): NotificationBuilder = apply {
        // A zero timeout schedules nothing; any other value collapses the sheet after that delay
        // and hides the layout 500 ms later.
        if (hideTimeout != 0L) {
            bottomSheetLayout.postDelayed(
                NotificationDelayRunnable(this),
                hideTimeout
            )
        }
    }

    override fun show() {
        ViewVisibility.show(bottomSheetLayout)
        bottomSheetLayout.postDelayed(
            NotificationShowRunnable(this),
            500L
        )
    }
}
