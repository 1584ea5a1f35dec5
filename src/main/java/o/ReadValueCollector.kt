package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {

        // Any string that fails to parse throws, and the surrounding collect stops.
        val mapped: Map<String, Any?> = ObjectMapperFactory.getObjectMapper().readValue(value, reference)
        collector.emit(mapped)
    }
}
