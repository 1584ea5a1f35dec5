/*
 * Parses each incoming JSON string with Jackson into T and forwards the parsed value downstream.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {

        // A readValue exception escapes emit, stopping the upstream collection.
        val mapped: T = ObjectMapperFactory.getObjectMapper().readValue(value, reference)
        collector.emit(mapped)
    }
}
