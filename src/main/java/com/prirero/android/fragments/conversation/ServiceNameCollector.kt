/*
 * Casts each value to a nullable CachedResponse and forwards only non-null bodies. Values that are
 * not CachedResponse fail the cast.
 */
package com.prirero.android.fragments.conversation

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameCollector<T>(private val collector : FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.body?.let {
            collector.emit(it)
        }
    }
}
