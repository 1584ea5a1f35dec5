/*
 * Parses each incoming JSON string into T using the factory's Jackson mapper and hands the value
 * to the wrapped collector.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {

        // A parse exception escapes emit and cancels the collection.
        val mapped: T = ObjectMapperFactory.getObjectMapper().readValue(value, reference)
        collector.emit(mapped)
    }
}
