package com.prirero.android.appreload.receivers

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver that sorts each reload intent into a changed document, an in-app notification
 * or a plain notify; each of these reloads the receiver's screen unless a subclass handles it.
 */
open class SimpleAppReloadReceiver : BaseAppReloadReceiver() {

    override fun handleReloadIntent(reloadIntent: Intent) {
        if (isDocumentChanged(reloadIntent)) {
            @Suppress("UNCHECKED_CAST")
            onDocumentChanged((getChangedDocument(reloadIntent) ?: HashMap()) as HashMap<String, Any>)
        } else if (isInAppNotificationFired(reloadIntent)) {
            onNotificationData(getInAppNotificationName(reloadIntent) ?: "", getInAppNotificationData(reloadIntent) ?: HashMap())
        } else {
            onNotify()
        }
    }

    open fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
        onReloadTriggered()
    }

    open fun onNotify() {
        onReloadTriggered()
    }

    open fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        onReloadTriggered()
    }

    open fun onReloadTriggered() {
    }
}
