/*
 * String flow that collects its untyped source through NonNullStringCollector each time it is
 * collected.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val source: Flow<*>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(NonNullStringCollector<Any?>(collector))
}
