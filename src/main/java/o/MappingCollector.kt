package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string into the referenced type and passes the result on. */
class MappingCollector<T>(
  private val collector: FlowCollector<T>,
  private val reference: TypeReference<T>
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    // Each value must be a whole JSON document; a parse failure throws out of emit.
    val parsed = ApiClient.objectMapper().readValue<T>(value, reference)
    collector.emit(parsed)
  }
}
