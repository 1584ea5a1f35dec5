package app

import android.content.Context
import o.AnalyticsTracker

/** An analytics service that AnalyticsManager hands events to: started and stopped under these names. */
interface AnalyticsService : AnalyticsTracker {
    fun start(context: Context): Boolean

    fun stop(): Boolean

    override fun initialize(context: Context): Boolean = start(context)

    override fun shutdown(): Boolean = stop()
}
