package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect runs the source again, turning every item into M (a map, or a list of maps
 * for the json cache).
 */
class ConvertingFlow<T, M>(
    private val flow: Flow<T>,
    private val reference: TypeReference<M>
) : Flow<M> {
  /**
   * Conversion runs lazily, once per collection, on the collector's context.
   */
  override suspend fun collect(collector: FlowCollector<M>) {
    flow.collect(ConvertingCollector(collector, reference))
  }
}
