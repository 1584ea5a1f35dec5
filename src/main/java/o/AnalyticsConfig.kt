package o

import com.prirero.android.domain.data.model.PrireRoEvent
import shared.AppGraph

/**
 * Declared nowhere in the first commit: what `AnalyticsEventTracker` reads at each send: the active
 * event (null while none is active), whose node receives the app's own analytics events.
 */
class AnalyticsConfig {
    val event: PrireRoEvent?
        get() = AppGraph.eventSession().activeEvent
}
