package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** Declared nowhere in the first commit: what `AnalyticsEventTracker` implements, as it overrides it. */
interface EventInterceptor {
    fun isReady(): Boolean

    fun isReady(context: Context): Boolean

    /** True when the event is taken for sending. */
    fun shouldTrack(event: Event): Boolean
}
