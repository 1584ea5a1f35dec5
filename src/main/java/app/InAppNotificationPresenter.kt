package app

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.intents.InAppNotificationIntent
import shared.AppContext

/**
 * Declared nowhere in the first commit: shows an in-app notification that a signal carries
 * (SignalManager's notification listener) by posting it as the in-app notification broadcast, as
 * PostInAppNotificationFunction does (its keys "name" and "data").
 */
class InAppNotificationPresenter private constructor() {

    fun show(payload: Map<String, Any>) {
        @Suppress("UNCHECKED_CAST")
        val data = (payload["data"] as? Map<String, Any>)?.let { HashMap(it) }
        LocalBroadcastManager.getInstance(AppContext.get())
            .sendBroadcast(InAppNotificationIntent(payload["name"]?.toString(), data))
    }

    companion object {
        @JvmStatic
        val instance = InAppNotificationPresenter()
    }
}
