/*
 * Collects app analytics events and passes them to a list of trackers through one shared instance.
 * initialize fills the list with the default tracker and the Mixpanel service and initializes
 * them; shutdown shuts them down and empties the list, so until initialize runs again, dispatch
 * reaches only the internal tracker. trackEvent checks each event for validity and the user's
 * do-not-track flag, then dispatch routes it by type. Timed events are paired by hash code in
 * timedEvents: the first call starts a timer, and the second stops it and dispatches the event
 * with its duration.
 */
package o

import android.content.Context
import android.util.SparseArray
import app.MixpanelAnalyticsService
import com.prirero.android.utils.analytics.events.AnalyticEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import com.prirero.android.utils.analytics.events.PendingEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.events.TimedEvent
import common.AppLog
import common.TimingProperties
import shared.AppGraph

/**
 * There is one shared instance, reached through getInstance, and the private constructor keeps
 * callers from making others.
 */
class AnalyticsManager private constructor() {

    var pendingEvent: PendingEvent? = null
    private var initialized = false
    /**
     * initialize fills this list and shutdown empties it; the contains checks keep each built-in
     * tracker in it once across repeated initialize calls.
     */
    private var trackers = ArrayList<AnalyticsTracker>()
    private val defaultTracker = DefaultTracker()
    private val mixpanelService = MixpanelAnalyticsService()
    private val internalTracker = AnalyticsEventTracker()

    var secondaryLabel: String? = null
    /**
     * Holds started timed events keyed by their hashCode, so two events with equal hash codes
     * count as the same timing.
     */
    var timedEvents = SparseArray<AnalyticEvent>()
    var label: String? = null

    /**
     * Returns false without touching state when context is null; otherwise returns true only if
     * every tracker reports a successful initialize.
     */
    fun initialize(context: Context?): Boolean {
        context?.let {
            initialized = true
            if (!trackers.contains(defaultTracker)) {
                trackers.add(defaultTracker)
            }
            if (!trackers.contains(mixpanelService)) {
                trackers.add(mixpanelService)
            }
            for (collector in trackers) {
                initialized = initialized && collector.initialize(it)
            }
        } ?: return false
        return initialized
    }

    fun shutdown(): Boolean {
        var result = true

        for (collector in trackers) {
            result = result && collector.shutdown()
        }
        trackers.clear()
        return result
    }

    /**
     * Returns whether the event was dispatched: false for a null event, an empty name, or a user
     * flagged do_not_track.
     */
    fun trackEvent(event: Event?): Boolean {
        if (isValid(event) && !isDoNotTrack()) {
            dispatch(event)
            return true
        }
        return false
    }

    fun trackTimedEvent(event: TimedEvent) {
        val key = event.hashCode()
        if (timedEvents.indexOfKey(key) < 0) {
            // Any pending event is closed first: its timer stops, it is dispatched only with a
            // non-null property and a nonzero duration, and it is cleared either way.
            pendingEvent?.let { pending ->
                // Elapsed time in seconds.
                val seconds = EventTimer.stop(pending.hashCode().toString()) / 1000L
                if (pending.property != null && seconds != 0L) {
                    (pending.property as TimingProperties).setDuration(seconds)
                    dispatch(pending)
                }
                pendingEvent = null
            }
            timedEvents.put(key, event)
            EventTimer.start(key.toString())
            return
        }
        // A second call with the same key ends the timing; the entry is removed, so the next call
        // with that key starts a new timing.
        val started = timedEvents.get(key)
        timedEvents.delete(key)
        val timedEvent = started as TimedEvent
        // Integer division truncates: a reading of 1999 gives 1, and anything under 1000 gives 0,
        // so the event is not dispatched.
        val seconds = EventTimer.stop(timedEvent.hashCode().toString()) / 1000L
        if (timedEvent.property != null && seconds != 0L) {
            (timedEvent.property as TimingProperties).setDuration(seconds)
            dispatch(timedEvent)
        }
    }

    /**
     * Sends to the trackers without the checks of trackEvent. A PrireRoAnalyticsEvent stops at the
     * internal tracker; a NavEvent is rewrapped as a NewNavEvent for it and still goes to every
     * tracker.
     */
    fun dispatch(event: Event?) {
        when (event) {
            is PrireRoAnalyticsEvent -> {
                internalTracker.shouldTrack(event)
                return
            }
            is NavEvent -> {
                internalTracker.shouldTrack(NewNavEvent(event.navDocument))
            }
        }
        for (collector in trackers) {
            collector.track(event)
        }
    }

    /** Hands the events that the trackers still queue on to their services (the app goes to the background). */
    fun sendPending() {
        // Only the Mixpanel service is flushed here.
        mixpanelService.flush()
    }

    fun currentLabel(): String? {
        return label
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance

        @JvmStatic
        fun isValid(event: Event?): Boolean {
            event?.let {
                if (it.eventName.isEmpty()) {
                    AppLog.log("AnalyticEvent Name is empty")
                    return false
                }
            } ?: run {
                AppLog.log("AnalyticEvent is NULL")
                return false
            }

            return true
        }

        @JvmStatic
        fun isDoNotTrack(): Boolean {
            // Returns false when there is no active event or its user map has no do_not_track
            // entry.
            return AppGraph.eventSession().activeEvent?.let { it.user["do_not_track"] as Boolean? }
                ?: false
        }
    }
}
