/*
 * Maps a flow of ServiceNameEntry values to their service names, skipping entries with none.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ServiceNameCollector(collector))
    }
}
