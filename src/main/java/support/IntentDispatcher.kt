package support

import android.content.Intent
import internal.ServiceLocator

/**
 * Declared nowhere in the first commit: sends an app-internal intent (NonIntrusiveNotification's
 * notification) as a local broadcast, to the receivers registered with the app's broadcast manager.
 */
class IntentDispatcher private constructor() {

    fun dispatch(intent: Intent) {
        ServiceLocator.getBroadcastManager().sendBroadcast(intent)
    }

    companion object {
        private val instance = IntentDispatcher()

        @JvmStatic
        fun getInstance(): IntentDispatcher = instance
    }
}
