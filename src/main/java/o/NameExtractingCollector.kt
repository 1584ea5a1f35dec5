/*
 * Forwards only the inner value of each ServiceName, cast to T. A null ServiceName or null value
 * is dropped without emitting.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class NameExtractingCollector<T>(private val collector: FlowCollector<T>): FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        @Suppress("UNCHECKED_CAST")
        value?.value?.let {
            collector.emit(it as T)
        }
    }
}
