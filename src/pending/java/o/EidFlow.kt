package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Yields only the non-null values of the upstream items, keeping their order.
 */
class EidFlow(private val flow: Flow<NamedValue?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(EidFilterCollector(collector))
    }
}
