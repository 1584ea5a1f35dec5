/*
 * Adapts a string collector so it can take nullable ServiceName values: each value whose wrapped
 * string is non-null is forwarded, and null names or null wrapped strings are dropped.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class EidFilterCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {
    override suspend fun emit(value: ServiceName?) {
        val eid = value?.value
        if (eid != null) {
            collector.emit(eid)
        }
    }
}
