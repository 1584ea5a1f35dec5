/*
 * Parses each non-null JSON string into T with the shared object mapper, then forwards the result
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class ReadJsonDecodingCollector<T>(private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A null value returns before parsing, so nothing is emitted for it.
        val obj = ObjectMapperFactory.getObjectMapper().readValue(value ?: return, typeReference)
        collector.emit(obj)
    }
}
