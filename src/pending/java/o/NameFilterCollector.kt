package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards the name of each entry, skipping entries that have none.
class NameFilterCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(t: Any?) {
        // A null entry is skipped; a non-null non-NamedEntry throws ClassCastException.
        val value = (t as NamedEntry?)?.name

        if (value != null) {
            collector.emit(value)
        }
    }
}
