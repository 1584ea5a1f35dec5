/*
 * Exposes a flow of ServiceName as a flow of their string values, skipping nulls through
 * NameExtractingCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class NameExtractingFlow(private val flow: Flow<ServiceName?>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NameExtractingCollector(collector))
    }
}
