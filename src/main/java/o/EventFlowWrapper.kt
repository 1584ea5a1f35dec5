/*
 * Adapts a flow of nullable ServiceName values into a flow of their names. Each collection
 * re-collects the source through a new ServiceNameCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class EventFlowWrapper internal constructor(private val flow: Flow<ServiceName?>) : Flow<String> { override suspend fun collect(collector: FlowCollector<String>) { flow.collect(ServiceNameCollector<Any?>(collector)) } }
