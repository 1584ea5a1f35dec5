package com.prirero.android.appreload.intents

import android.content.Intent

/**
 * An in-app notification as a local broadcast: its name is the action and its data the "data" extra,
 * which is how [com.prirero.android.appreload.BaseAppReloadReceiver] reads it.
 */
class InAppNotificationIntent(name: String?, data: HashMap<String, Any>?) : Intent(name) {
    init {
        if (data != null) putExtra("data", data)
    }
}
