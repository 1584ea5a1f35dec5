/*
 * Defines a notification contract extending NotificationBase, with a chainable builder for style,
 * script info and delay.
 */
package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface NotificationConfig : NotificationBase {
    interface Builder {
        fun setStyle(bitmap: Bitmap, style: InAppNotificationStyle): Builder

        fun setAppScriptInfo(appScriptInfo: AppScriptInfo): Builder

        fun setDelay(delay: Long): Builder

        /**
         * Returns nothing, so it ends a setter chain.
         */
        fun reset()
    }

    fun timestampMillis(): Long
}
