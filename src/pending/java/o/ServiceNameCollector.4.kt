/*
 * Collector that forwards each value's service name and drops nulls.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ServiceNameCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as CachedEntry?)?.serviceName?.let {
            collector.emit(it)
        }
    }
}
