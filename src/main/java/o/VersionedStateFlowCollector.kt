/*
 * Passes the value of each pair on to the downstream collector and drops the counter.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
@PublishedApi
internal fun <T : Any> VersionedStateFlowCollector(
    collector: FlowCollector<T>,
    wrapper: VersionedStateFlow<T>
) = object : FlowCollector<Pair<Int, T?>> {
  override suspend fun emit(value: Pair<Int, T?>) {
    // A null value, such as VersionedState's starting one, returns without emitting anything.
    collector.emit(value.second ?: return)
  }
}
