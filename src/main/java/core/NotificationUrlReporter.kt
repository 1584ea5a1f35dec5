package core

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.App

/**
 * Hands a notification's URLs to the running app instead of showing it: a local broadcast of the
 * notification action ("com.prirero.android.notification") with the "notification_urls" extra, as
 * a tap on the notification would deliver them.
 */
object NotificationUrlReporter {
    @JvmStatic
    fun report(urls: List<String>) {
        val intent = Intent("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", ArrayList(urls))
        LocalBroadcastManager.getInstance(App.instance()).sendBroadcast(intent)
    }
}
