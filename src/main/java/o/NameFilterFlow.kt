/*
 * Wraps a flow of entries and emits only the non-null ServiceName values, through
 * NameFilterCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameFilterFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NameFilterCollector<Any?>(collector))
    }
}
