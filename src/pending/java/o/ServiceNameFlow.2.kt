package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Flow wrapper that emits service-name strings from nullable [ServiceName] values.
 */
internal class ServiceNameFlow(private val flow: Flow<ServiceName?>) : Flow<String> {

    /**
     * Every collect starts a fresh collection of the wrapped flow, with no caching.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ServiceNameCollector(collector))
    }
}
