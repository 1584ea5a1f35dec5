package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event
import java.util.Collections

/**
 * Stand-in for the analytics service the app reports to (no analytics service runs in this build):
 * keeps the events it is given, in order, while it is initialized.
 */
class DefaultTracker : AnalyticsTracker {
    private var started = false
    val events: MutableList<Event> = Collections.synchronizedList(ArrayList())

    override fun initialize(context: Context): Boolean {
        started = true
        return true
    }

    override fun shutdown(): Boolean {
        started = false
        return true
    }

    override fun track(event: Event?): Boolean {
        if (!started || event == null) return false
        events.add(event)
        return true
    }
}
