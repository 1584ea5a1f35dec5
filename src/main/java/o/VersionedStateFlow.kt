/*
 * Turns a flow of counter and value pairs into a flow of values by collecting through
 * VersionedStateFlowCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class VersionedStateFlow<T : Any>(
    private val source: Flow<Pair<Int, T?>>
) : Flow<T> {

  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect(VersionedStateFlowCollector(collector, this))
  }
}
