package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect runs the source again, turning every item into a map.
 */
class ConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
  override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
    flow.collect(ConvertingCollector(collector, reference))
  }
}
