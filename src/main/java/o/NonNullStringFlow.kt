/*
 * Turns a nullable CachedResponse flow into its body strings, dropping null responses and null
 * bodies.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStringFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonNullStringCollector<Any?>(collector))
    }
}
