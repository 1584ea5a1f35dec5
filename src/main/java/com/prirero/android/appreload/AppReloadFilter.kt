package com.prirero.android.appreload

import android.content.IntentFilter
import com.prirero.android.utils.ReloadTriggers

/**
 * The broadcasts a screen or block reloads on: each in-app notice or timer of its [ReloadTriggers]
 * and each document it shows is an intent action (a reload intent's action is the notification's
 * name, see [BaseAppReloadReceiver]), and the web view's "webview:notify".
 */
class AppReloadFilter(triggers: ReloadTriggers) : IntentFilter() {
    init {
        triggers.timersOrInAppNotices.forEach { addAction(it) }
        triggers.docIds.forEach { addAction(it) }
        addAction("webview:notify")
    }
}
