/*
 * Exposes a flow of nullable ServiceName values as a flow of strings. Collection is delegated to
 * EidFilterCollector, so null entries never reach the downstream collector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class EidFlow(private val flow: Flow<ServiceName?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(EidFilterCollector(collector))
    }
}
