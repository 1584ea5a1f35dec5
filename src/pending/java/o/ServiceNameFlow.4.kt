/*
 * Flow that turns cached entries into their service names and skips any that lack one.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameFlow(private val flow: Flow<CachedEntry?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ServiceNameCollector(collector))
    }
}
