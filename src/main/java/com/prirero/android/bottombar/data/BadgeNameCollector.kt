/*
 * Passes each cached response's body to the wrapped collector as T, dropping null responses and
 * null bodies.
 */
package com.prirero.android.bottombar.data

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class BadgeNameCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let {
            collector.emit(it as T)
        }
    }
}
