package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** One place the app's analytics events go to (AnalyticsManager hands each event to all of them). */
interface AnalyticsTracker {
    fun initialize(context: Context): Boolean

    fun shutdown(): Boolean

    fun track(event: Event?): Boolean
}
