package com.prirero.android.appreload.receivers

import o.DocumentReloadReceiver

/**
 * A reload receiver for screens that only reload: a changed document and a plain notify both call
 * [onReloadTriggered]; notification data is ignored, as in [DocumentReloadReceiver].
 */
abstract class SimpleAppReloadReceiver : DocumentReloadReceiver() {

    override fun onDocumentChanged(documentData: HashMap<String, Any>) {
        onReloadTriggered()
    }

    override fun onNotify() {
        onReloadTriggered()
    }

    abstract fun onReloadTriggered()
}
