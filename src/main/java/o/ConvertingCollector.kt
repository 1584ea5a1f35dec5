/*
 * Converts each emitted value to M with the ApiClient object mapper and the type reference, then
 * forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T, M>(
    private val collector: FlowCollector<M>,
    private val reference: TypeReference<M>
): FlowCollector<T> {
  override suspend fun emit(value: T) {
    val mapped: M = ApiClient.objectMapper().convertValue(
        value, reference
    )

    collector.emit(mapped)
  }
}
