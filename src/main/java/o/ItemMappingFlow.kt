/*
 * Parses each JSON string from the upstream flow into a list of maps for the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemMappingFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
    // Parsing runs lazily, once per collection of this flow.
    flow.collect(MappingCollectorItem(collector, reference))
  }
}
