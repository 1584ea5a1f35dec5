package o

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    /**
     * Null values and a null name are dropped rather than emitted.
     */
    override suspend fun emit(value: Any?) {
        (value as ServiceName?)?.value?.let { collector.emit(it) }
    }
}
