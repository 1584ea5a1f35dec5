package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import shared.AppContext

/**
 * Declared nowhere in the first commit: starts an in-app notification from a push message by
 * posting its intent as the local broadcast that the screens' reload receivers (BaseAppReloadReceiver)
 * read, as PostInAppNotificationFunction does.
 */
class NotificationLauncher {
    fun start(intent: Intent) {
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent)
    }
}
