package com.prirero.android.bottombar.data

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The bodies of a stored response as it changes; no response or body, nothing emitted. */
class BadgeSourceFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(BadgeNameCollector(collector))
    }
}
