package o

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

// Forwards the name of each entry, skipping entries that have none.
class NameFilterCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(t: Any?) {
        // A null entry is skipped; a non-null non-ServiceName throws ClassCastException.
        val value = (t as ServiceName?)?.value

        if (value != null) {
            collector.emit(value)
        }
    }
}
