/*
 * Parses each upstream JSON string into a list of maps via MappingCollector, emitting one list per
 * string.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
    // Nothing is parsed until a collector subscribes to this flow.
    flow.collect(MappingCollector(collector, reference))
  }
}
