package app

import com.prirero.android.utils.analytics.events.Event
import o.AnalyticsManager

/** Reports the steps of an activation to the app's analytics. */
class ActivationTracker {
    fun trackActivationStart() {
        AnalyticsManager.getInstance().trackEvent(Event(ACTIVATION_START))
    }

    companion object {
        const val ACTIVATION_START = "activation_start"
    }
}
