package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string into the referenced type and passes the result on. */
class MappingCollectorItem<T>(
  private val collector: FlowCollector<T>,
  private val reference: TypeReference<T>
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    // Parsing runs in the emitting coroutine, so a malformed string fails the upstream flow.
    val parsed = ApiClient.objectMapper().readValue<T>(value, reference)
    collector.emit(parsed)
  }
}
