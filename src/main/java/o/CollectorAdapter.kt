/*
 * Forwards each ServiceName's value to a String collector, skipping null values; any
 * non-ServiceName value fails the cast.
 */
package o

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

class CollectorAdapter<T>(private val delegate: FlowCollector<String>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val s = (value as ServiceName?)?.value
        if (s != null) {
            delegate.emit(s)
        }
    }
}
