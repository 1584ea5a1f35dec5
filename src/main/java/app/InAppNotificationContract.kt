package app

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/** Declared nowhere in the first commit: the builder that [NotificationController] implements. */
interface InAppNotificationContract {
    interface NotificationBuilder {
        fun applyStyle(icon: Bitmap?, style: InAppNotificationStyle): NotificationBuilder

        fun setAppScript(appScriptInfo: AppScriptInfo): NotificationBuilder

        fun hideAfter(hideTimeout: Long): NotificationBuilder

        fun show()
    }
}
