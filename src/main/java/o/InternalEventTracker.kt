package o

import com.prirero.android.utils.analytics.events.Event
import java.util.Collections

/**
 * Stand-in for the app's own analytics backend (the documents viewed, PrireRoAnalyticsEvent): its
 * endpoint is named nowhere, so it keeps the events it is given, in order.
 */
class InternalEventTracker {
    val events: MutableList<Event> = Collections.synchronizedList(ArrayList())

    fun track(event: Event?): Boolean {
        if (event == null) return false
        events.add(event)
        return true
    }
}
