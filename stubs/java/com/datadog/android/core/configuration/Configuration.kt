// Stand-in for the Datadog Android SDK (not served): which features are on and how RUM tracks the
// app, as the builder calls set them.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.ViewTrackingStrategy

class Configuration private constructor(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val site: DatadogSite,
    val firstPartyHosts: List<String>,
    val interactionsTracked: Boolean,
    val longTaskThresholdMs: Long?,
    val viewTrackingStrategy: ViewTrackingStrategy?,
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean,
    ) {
        private var site = DatadogSite.US1
        private var firstPartyHosts: List<String> = emptyList()
        private var interactionsTracked = false
        private var longTaskThresholdMs: Long? = null
        private var viewTrackingStrategy: ViewTrackingStrategy? = null

        fun trackInteractions(): Builder = apply { interactionsTracked = true }

        fun useSite(site: DatadogSite): Builder = apply { this.site = site }

        fun setFirstPartyHosts(hosts: List<String>): Builder = apply { firstPartyHosts = hosts }

        /**
         * The threshold must be passed here, whereas the SDK's builder defaults it to 100 ms.
         */
        fun trackLongTasks(longTaskThresholdMs: Long): Builder = apply { this.longTaskThresholdMs = longTaskThresholdMs }

        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy): Builder = apply { viewTrackingStrategy = strategy }

        fun build(): Configuration = Configuration(
            logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled, site, firstPartyHosts,
            interactionsTracked, longTaskThresholdMs, viewTrackingStrategy,
        )
    }
}
