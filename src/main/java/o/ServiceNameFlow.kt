/*
 * Turns any flow into service name strings by collecting it through ServiceNameCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameFlow(private val flow: Flow<*>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ServiceNameCollector<String>(collector))
    }
}
