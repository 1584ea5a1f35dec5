package o

import kotlinx.coroutines.flow.FlowCollector

class EidFilterCollector(private val collector: FlowCollector<String>) : FlowCollector<NamedValue?> {
    override suspend fun emit(value: NamedValue?) {
        // Both a null item and an item whose value is null are dropped.
        val eid = value?.value
        if (eid != null) {
            collector.emit(eid)
        }
    }
}
