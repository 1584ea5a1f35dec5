/*
 * Runs the subclass's reload either at once or after a delay, and marks the update as done after
 * each reload.
 */
package o

import android.content.Intent

import app.DelayedUpdateReceiver

abstract class ReloadHandler : DelayedUpdateReceiver() {
    override fun handleReloadIntent(intent: Intent) {
    if (!shouldDelayUpdate()) {
            onReloadTriggered()
            markUpdateAsDone()

        } else {
        issueUpdateDelay()
    }
}

    protected abstract fun onReloadTriggered()

    override fun onDelayFinished() {
        onReloadTriggered()
        markUpdateAsDone()
    }
}
