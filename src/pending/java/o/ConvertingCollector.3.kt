package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/** Converts each value with the shared object mapper before passing it on. */
class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Conversion follows reference, not T; the cast is unchecked, so the two must agree.
        @Suppress("UNCHECKED_CAST")
        collector.emit(ApiClient.objectMapper().convertValue(value, reference) as T)
    }
}
