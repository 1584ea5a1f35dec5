/*
 * Maps a flow of nullable holders to their service names, with ServiceNameCollector dropping null
 * holders and holders without a name.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameFlow(
    private val flow: Flow<ServiceNameHolder?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            ServiceNameCollector(collector)
        )
    }
}
